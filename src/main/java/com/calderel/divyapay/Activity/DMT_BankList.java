package com.calderel.divyapay.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Adapter.DmtBankListAdapter;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Dmt.DmtBank;
import com.calderel.divyapay.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Bank picker of the money transfer: the banks of getHypDmtParams, filtered by the search field.
 * A tap opens Dmt2_Transfer with the bank (DmtBankListAdapter).
 */
public class DMT_BankList extends AppCompatActivity {
    RecyclerView recyclerView;
    EditText search;
    CustomProgressBar customProgressBar;
    DmtBankListAdapter adapter;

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
                .baseUrl("https://api.remitco.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        apiinterface.getDmtbanklist().enqueue(new Callback<DmtBank>() {
            @Override
            public void onResponse(Call<DmtBank> call, Response<DmtBank> response) {
                customProgressBar.dialog.dismiss();
                if (response.body().getStatus().equals("S")) {
                    adapter = new DmtBankListAdapter(new ArrayList<>(response.body().getData().getBanks()), DMT_BankList.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    Toast.makeText(DMT_BankList.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DmtBank> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                Toast.makeText(DMT_BankList.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
