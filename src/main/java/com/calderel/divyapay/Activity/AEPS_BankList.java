package com.calderel.divyapay.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Adapter.BankListAdapter;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.BankListResponse;
import com.calderel.divyapay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * AEPS bank list, filtered by the search field. What a tap opens depends on the "BankList"
 * preference (BankListAdapter).
 */
public class AEPS_BankList extends AppCompatActivity {
    RecyclerView recyclerView;
    EditText search;
    CustomProgressBar customProgressBar;
    BankListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        recyclerView = findViewById(R.id.bank_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        search = findViewById(R.id.bank_search);
        customProgressBar = new CustomProgressBar();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getBanks();
    }

    public void getBanks() {
        customProgressBar.show(this, "Please Wait...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.paymentportal.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        apiinterface.getprimebanklist().enqueue(new Callback<BankListResponse>() {
            @Override
            public void onResponse(Call<BankListResponse> call, Response<BankListResponse> response) {
                customProgressBar.dialog.dismiss();
                adapter = new BankListAdapter(response.body().getData(), AEPS_BankList.this);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<BankListResponse> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                Toast.makeText(AEPS_BankList.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
