/*
 * Lists DMT2 transfers for a chosen date range in a RecyclerView. The start and end buttons each
 * open a date picker and display the picked date as their own text. Picking the end date calls
 * loadTransactions, which sends the cached uid and both button texts to the dmt2_transaction
 * endpoint. It then turns the reply's items into Dmt2 rows for a Dmt2Adapter. The start date
 * should be picked first, because the request reads whatever the start button shows at that
 * moment. Both pickers share the mYear, mMonth and mDay fields.
 */
package com.calderel.divyapay.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Adapter.Dmt2Adapter;
import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Dmt.Dmt2;
import com.calderel.divyapay.Model.Dmt.Dmt2Model;
import com.calderel.divyapay.R;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Dmt2Transaction extends Fragment {
    ImageView imageView;
    TextView textView;
    RecyclerView recyclerView;
    /**
     * Replaced by a new list on each reply that has a body, so rows from an earlier range are not
     * mixed into a new one.
     */
    ArrayList<Dmt2> list;
    /**
     * Read once when the view is created and reused by every load, so a change to the stored user
     * after that is not picked up here.
     */
    String uid;
    Button startdate;
    /**
     * These fields are filled with today's date just before each picker opens and serve only as
     * the picker's starting date. They do not keep the last date the user picked.
     */
    int mYear, mMonth, mDay;
    Button enddate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dmt2, container, false);
        imageView = view.findViewById(R.id.img_wl_trans_recharge);
        textView = view.findViewById(R.id.txt_wl_trans_recharge);
        recyclerView = view.findViewById(R.id.recyclerview_transaction_recharge);
        startdate = view.findViewById(R.id.startdate);
        uid = PrefManager.getInstance(getActivity()).getUserData().getUUid();
        enddate = view.findViewById(R.id.enddate);
        startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts the picker at the current date, even if a date was picked
                // before.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(Dmt2Transaction.this.getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1: monthOfYear 0 is
                                // written as 1. Days and months get no leading zero, so the text
                                // is day-month-year in plain numbers, and this text is what the
                                // request sends.
                                startdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(Dmt2Transaction.this.getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Uses the same day-month-year text as the start date. Only this
                                // picker triggers a load, and it does so every time a date is set.
                                enddate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                // Picking the end date triggers loading the transaction list
                                loadTransactions();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        return view;
    }

    public void loadTransactions() {
        // The dialog has no message and stays up until a callback dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.show();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://www.agentportal.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        final Apiinterface apiinterface = retrofit.create(Apiinterface.class);

        // Both dates are sent as the button texts exactly as displayed. If the start date was
        // never picked, the start button's initial label is sent instead.
        Call<Dmt2Model> call = apiinterface.dmt2_transaction(uid, startdate.getText().toString(), enddate.getText().toString());

        call.enqueue(new Callback<Dmt2Model>() {

            @Override
            public void onResponse(Call<Dmt2Model> call, Response<Dmt2Model> response) {
                // A reply without a body is routed to onFailure, so it gets the same dismissal and
                // error toast as a network error. The return keeps the code below from reading the
                // null body.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                dialog.dismiss();
                list = new ArrayList<>();

                // Comparing with the constant on the left means a null status simply fails the
                // check. Only status "S" hides the empty-state image and text and shows rows. Any
                // other status leaves the views and the current adapter as they were.
                if ("S".equals(response.body().getStatus())) {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    // Each reply item is copied field by field into a new Dmt2: amount, date,
                    // status, beneficiary name and mobile, and transaction id. With status "S" and
                    // an empty data list, the adapter is empty while the empty-state views stay
                    // hidden.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        String amount = response.body().getData().get(i).getUserAmount();
                        String date = response.body().getData().get(i).getDate();
                        String status = response.body().getData().get(i).getStatus();
                        String mobile=response.body().getData().get(i).getBeneMobile();
                        String name = response.body().getData().get(i).getBeneName();
                        String id = response.body().getData().get(i).getTxnId();
                        Dmt2 data = new Dmt2();
                        data.setUserAmount(amount);
                        data.setDate(date);
                        data.setStatus(status);
                        data.setBeneName(name);
                        data.setBeneMobile(mobile);
                        data.setTxnId(id);
                        list.add(data);
                    }
                    // A new adapter and layout manager are set on every successful load, replacing
                    // whatever the previous range showed.
                    Dmt2Adapter dmt2Adapter = new Dmt2Adapter(getContext(), list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(dmt2Adapter);
                }


            }

            @Override
            public void onFailure(Call<Dmt2Model> call, Throwable t) {
                // The dialog is dismissed before the context check, so it closes even when the
                // fragment is no longer attached.
                dialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                // The same generic "Error" toast covers network errors and replies without a body.
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();

            }
        });

    }
}
