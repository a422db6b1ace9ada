/*
 * Fills the bank picker with the prime bank list fetched over Retrofit.
 * BankSearchActivity.onCreate shows the progress dialog and then calls getBanks. Every callback
 * here dismisses that dialog. On success, the new adapter goes into the inherited adapter field so
 * the search box can filter it.
 */
package com.calderel.divyapay.Activity;

import android.widget.Toast;

import com.calderel.divyapay.Adapter.BankListAdapter;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.BankListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * AEPS bank list. What a tap opens depends on the "BankList" preference (BankListAdapter).
 */
public class AEPS_BankList extends BankSearchActivity {

    @Override
    protected void getBanks() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.paymentportal.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        apiinterface.getprimebanklist().enqueue(new Callback<BankListResponse>() {
            @Override
            public void onResponse(Call<BankListResponse> call, Response<BankListResponse> response) {
                // A reply without a body, such as a non-2xx status, is routed into onFailure, so
                // the dialog is dismissed once and the HTTP error is toasted.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                customProgressBar.dialog.dismiss();
                BankListAdapter banks = new BankListAdapter(response.body().getData(), AEPS_BankList.this);
                // Storing the adapter here is what lets BankSearchActivity's text watcher filter
                // this list; until then typing does nothing.
                adapter = banks;
                recyclerView.setAdapter(banks);
            }

            @Override
            public void onFailure(Call<BankListResponse> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                Toast.makeText(AEPS_BankList.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
