/*
 * Loads the money-transfer banks from getDmtbanklist into the searchable list of
 * BankSearchActivity. The reply's status decides the outcome: "S" installs a DmtBankListAdapter
 * over the banks, and any other value shows the server's message. A missing body or a network
 * error toasts the throwable. Each path dismisses the progress dialog that onCreate showed.
 */
package com.calderel.divyapay.Activity;

import android.widget.Toast;

import com.calderel.divyapay.Adapter.DmtBankListAdapter;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Dmt.DmtBank;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Bank picker of the money transfer: the banks of getHypDmtParams. A tap opens Dmt2_Transfer with
 * the bank (DmtBankListAdapter).
 */
public class DMT_BankList extends BankSearchActivity {

    @Override
    protected void getBanks() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.remitco.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        apiinterface.getDmtbanklist().enqueue(new Callback<DmtBank>() {
            @Override
            public void onResponse(Call<DmtBank> call, Response<DmtBank> response) {
                // A reply with no body goes through onFailure, so the dialog is dismissed and the
                // HTTP error is shown.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Dismissed before the status check, so the success branch and the error branch
                // both leave the screen usable.
                customProgressBar.dialog.dismiss();
                // Only the status "S" counts as success; any other value falls through to the
                // server message.
                if (response.body().getStatus().equals("S")) {
                    // The banks are copied into a new ArrayList first, so the adapter holds its
                    // own list rather than the reply's.
                    DmtBankListAdapter banks = new DmtBankListAdapter(new ArrayList<>(response.body().getData().getBanks()), DMT_BankList.this);
                    adapter = banks;
                    recyclerView.setAdapter(banks);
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
