/*
 * Lists settlement transactions for a date range picked with two buttons. Picking a start date
 * only writes it onto its button, while picking an end date also fires the request. The request
 * sends the stored user id and the text of both buttons to `aeps_transaction2`. Each returned item
 * is copied into an `Aeps2data` and shown in the RecyclerView through a fresh
 * `AepsSettlementAdapter`. The "no data" image and text are hidden only when the reply holds at
 * least one item.
 */
package com.calderel.divyapay.Fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Adapter.AepsSettlementAdapter;
import com.calderel.divyapay.Adapter.RechargeAdapter;
import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Aeps2data;
import com.calderel.divyapay.Model.AepsTransaction;
import com.calderel.divyapay.Model.Data;
import com.calderel.divyapay.Model.RechargeItem;
import com.calderel.divyapay.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentBillHistory extends Fragment {

    private RecyclerView requestListTransaction;
    private ImageView imgData;
    private TextView txtData;
    private RelativeLayout rlNoData;
    private List<RechargeItem> listData;
    private static final String TAG = FragmentRechargeHistory.class.getSimpleName();
    private ProgressDialog progressDialog;
    private RechargeAdapter loadListAdapter;
    TextView textView;
    /**
     * Replaced with a new list on each successful reply, so results from earlier ranges are not
     * kept.
     */
    private List<Aeps2data> list;
    String uid;
    Button startdate,enddate;
    int mYear, mMonth, mDay;
    EditText searchText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.aeps_settlement, null);
        textView = v.findViewById(R.id.txt_wl_trans_recharge);
        requestListTransaction = v.findViewById(R.id.recyclerview_transaction_recharge);
        rlNoData = v.findViewById(R.id.rl_wl_trans_recharge);
        Data data = PrefManager.getInstance(getActivity()).getUserData();
        // Read once, when the view is created; every later request sends this same id.
        uid = data.getUUid();
        startdate = v.findViewById(R.id.startdate);
        enddate = v.findViewById(R.id.enddate);
        imgData = v.findViewById(R.id.img_wl_trans_recharge);
        txtData = v.findViewById(R.id.txt_wl_trans_recharge);
        searchText = v.findViewById(R.id.recharge_search);


        startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker always opens on today's date, not on the date chosen before.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // `monthOfYear` is zero-based, hence the + 1, and no zero padding
                                // is added. For example, day 5 with month index 2 of year Y gives
                                // "5-3-Y". This button text is later sent to the server as-is.
                                startdate.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
        enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                enddate.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                                // Only the end date triggers a fetch. The start value sent is
                                // whatever text the start button shows at that moment, which is
                                // its initial label if no start date was picked.
                                aepstransaction();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
        return v;
    }
    public void aepstransaction()  {
        final ProgressDialog progressDialog=new ProgressDialog(getContext());
        progressDialog.show();

        // No custom OkHttp client is set here, so this request uses the library's default timeouts
        // instead of the 100-second ones used on other screens.
        Retrofit retrofit=new Retrofit.Builder()

                .baseUrl("https://api.recharge-service.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface=retrofit.create(Apiinterface.class);
        retrofit2.Call<AepsTransaction> call= apiinterface.aeps_transaction2(uid,startdate.getText().toString(),enddate.getText().toString());
        call.enqueue(new Callback<AepsTransaction>() {
            @Override
            public void onResponse(retrofit2.Call<AepsTransaction> call, Response<AepsTransaction> response) {
                // A missing body or a missing data list is treated as a failure. That failure path
                // also dismisses the progress dialog, which is why the dismiss below comes after
                // this check.
                if (response.body() == null || response.body().getData() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                progressDialog.dismiss();
                list = new ArrayList<>();
                // The visibility calls sit inside the loop, so with an empty data list the
                // placeholders stay visible and the adapter receives an empty list.
                for (int i = 0; i < response.body().getData().size(); i++) {
                    imgData.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    String amount=response.body().getData().get(i).getAmount();
                    String processdate=response.body().getData().get(i).getProcessDate();
                    String status=response.body().getData().get(i).getStatus();
                    String tranID=response.body().getData().get(i).getTransactionID();
                    String txntype=response.body().getData().get(i).getTxntype();

                    Aeps2data aeps2data=new Aeps2data();
                    aeps2data.setAmount(amount);
                    aeps2data.setProcessDate(processdate);
                    aeps2data.setStatus(status);
                    aeps2data.setTransactionID(tranID);
                    aeps2data.setTxntype(txntype);
                    list.add(aeps2data);
                }

                // A new adapter and layout manager are attached on every reply, which replaces
                // whatever the list showed before.
                AepsSettlementAdapter adapter = new AepsSettlementAdapter(getContext(), list);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                requestListTransaction.setLayoutManager(mLayoutManager);
                requestListTransaction.setItemAnimator(new DefaultItemAnimator());
                requestListTransaction.setAdapter(adapter);
            }

            @Override
            public void onFailure(retrofit2.Call<AepsTransaction> call, Throwable t) {
                progressDialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                // Every failure, including a null body, shows the same generic "Error" text, not
                // the exception.
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
