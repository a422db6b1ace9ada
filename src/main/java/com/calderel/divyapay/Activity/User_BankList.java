/*
 * Shows the signed-in agent's bank accounts, fetched by getBank with the stored agent's UUid. It
 * reuses BankSearchActivity's layout and progress dialog. It hides the search field and never sets
 * the adapter field, so no filtering takes place.
 */
package com.calderel.divyapay.Activity;

import android.view.View;
import android.widget.Toast;

import com.calderel.divyapay.Adapter.BankAdapter;
import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.BankModel;
import com.calderel.divyapay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The agent's own bank accounts (BankAdapter), without search.
 */
public class User_BankList extends BankSearchActivity {

    @Override
    protected void getBanks() {
        // This screen never assigns adapter, so typing in the search field would have no effect.
        findViewById(R.id.bank_search).setVisibility(View.GONE);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.agentportal.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        // Requires a saved agent, because getUserData gives null before login.
        apiinterface.getBank(PrefManager.getInstance(this).getUserData().getUUid()).enqueue(new Callback<BankModel>() {
            @Override
            public void onResponse(Call<BankModel> call, Response<BankModel> response) {
                // A missing body is reported through onFailure, which dismisses the dialog and
                // toasts the HTTP error.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                customProgressBar.dialog.dismiss();
                recyclerView.setAdapter(new BankAdapter(response.body().getData(), User_BankList.this));
            }

            @Override
            public void onFailure(Call<BankModel> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                Toast.makeText(User_BankList.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
