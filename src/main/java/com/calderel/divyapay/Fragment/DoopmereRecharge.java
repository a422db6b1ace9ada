/*
 * Runs a recharge screen in four steps. It loads the service names into a spinner, then loads the
 * operators for the chosen service. Choosing an operator shows the input fields, and the pay
 * button sends the recharge and shows the result in a popup. The `operator_name` and `operator_id`
 * lists are filled together by `operator_list` and read by the pay click, which matches the
 * selected name to find the id. `stv` is set by its own spinner and read when `recharge` builds
 * the request.
 */
package com.calderel.divyapay.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calderel.divyapay.Activity.MainActivity;
import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Data;
import com.calderel.divyapay.Model.DoopservicesResponse;
import com.calderel.divyapay.Model.Operatorlist;
import com.calderel.divyapay.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DoopmereRecharge extends Fragment {
    Button pay;
    Spinner services,spinner_stv,operator_list;
    EditText cust_num,ref_mob,amount;
    /**
     * Holds the selected position of the `spinner_stv` spinner: 0 for "Top-Up" and 1 for
     * "Special". It stays 0 until a selection arrives, and it is sent as an int in the pay
     * request.
     */
    int stv;
    /**
     * Set by the pay click from the selected operator, and "" when no operator name matches it.
     */
    String operatorId="";
    /**
     * Parallel to `operator_name`: both are appended in the same loop iteration, so the id at
     * index i belongs to the name at index i.
     */
    ArrayList<String> operator_id =new ArrayList<>();
    ArrayList<String> operator_name =new ArrayList<>();
    ArrayList<String> arrayList_stv =new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doopmere_recharge, container, false);
        spinner_stv=view.findViewById(R.id.stv);
        cust_num=view.findViewById(R.id.custo_number);
        // The order of these entries matters, because the selected position itself becomes `stv`.
        arrayList_stv.add("Top-Up");
        arrayList_stv.add("Special");
        ArrayAdapter<String> stvAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item,R.id.spinner_text, arrayList_stv);
        spinner_stv.setAdapter(stvAdapter);
        spinner_stv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    stv=0;
                }
                else if(position==1){
                    stv=1;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The user data is read once, when the view is created, and the pay click listener below
        // reuses that same object for its UUid.
        Data data = PrefManager.getInstance(getContext()).getUserData();

        amount=view.findViewById(R.id.amount);
        pay=view.findViewById(R.id.pay);
        ref_mob=view.findViewById(R.id.ref_mob);
        services=view.findViewById(R.id.service_spinner);
        operator_list=view.findViewById(R.id.operator_spinner);



        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset before each lookup, so an id from an earlier click cannot carry over when
                // the current selection matches no name. The loop does not break, so if two
                // operators share a name, the later index wins.
                operatorId="";
                for (int i=0;i<operator_name.size();i++){
                    if (operator_name.get(i).equals(operator_list.getSelectedItem().toString())){

                     operatorId= operator_id.get(i);
                    }

                }
                // The UUid, the matched id and the current field contents all go into a single
                // request; nothing is validated before sending.
                recharge(data.getUUid(),operatorId);

            }
        });
        // The reply arrives later on the main thread, so the listener registered just below is
        // already in place when the adapter is set.
        services();
        services.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Service" prompt, so only the first two real services
                // load operators. For example, with three server services at positions 1 to 3,
                // choosing position 3 does nothing.
                if (position==1){
                    // The display name of the service, not an id, is passed as the operator query.
                    operator_list(parent.getItemAtPosition(position).toString());

                }
                else if(position==2){
                    operator_list(parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        operator_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the "Select operator" prompt. Any real operator reveals the input
                // fields and the pay button, and this listener never hides them again.
                if (position!=0){
                    cust_num.setVisibility(View.VISIBLE);
                    amount.setVisibility(View.VISIBLE);
                    spinner_stv.setVisibility(View.VISIBLE);
                    ref_mob.setVisibility(View.VISIBLE);
                    pay.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;
    }
    /**
     * Each call builds its own OkHttp client with 100-second connect and read timeouts, plus a
     * Gson-backed Retrofit instance, and then enqueues the request asynchronously.
     */
    public void services(){
        final ProgressDialog progressDialog=new ProgressDialog(getContext());
        progressDialog.show();
        //TIME OUT
        OkHttpClient okHttpClient=new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100,TimeUnit.SECONDS).build();
        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://api.recharge-service.example/agentapi/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface=retrofit.create(Apiinterface.class);
        Call <DoopservicesResponse> responseCall=apiinterface.getservices();
        responseCall.enqueue(new Callback<DoopservicesResponse>() {
            @Override
            public void onResponse(Call<DoopservicesResponse> call, Response<DoopservicesResponse> response) {
                progressDialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                // Retrofit leaves the body null for non-2xx replies, so these are routed to
                // `onFailure` and appear as a toast of the `HttpException` text.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                ArrayList<String> service=new ArrayList<>();
                // The prompt occupies index 0, which shifts each server item i to spinner position
                // i + 1.
                service.add("Select Service");
                for (int i=0;i<response.body().getData().size();i++){
                    service.add(response.body().getData().get(i).getName());

                }

                ArrayAdapter<String> serviceAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item,R.id.spinner_text, service);

                services.setAdapter(serviceAdapter);


            }

            @Override
            public void onFailure(Call<DoopservicesResponse> call, Throwable t) {
                progressDialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                Toast.makeText(getContext(), ""+t,  Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The parameter shadows the `services` spinner field, so inside this method `services` is the
     * service name string.
     */
    public void operator_list(String services){

        final ProgressDialog progressDialog=new ProgressDialog(getContext());
        progressDialog.show();
        //TIME OUT
        OkHttpClient okHttpClient=new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100,TimeUnit.SECONDS).build();
        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://api.recharge-service.example/agentapi/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface=retrofit.create(Apiinterface.class);
        Call <Operatorlist> responseCall=apiinterface.operator_list(services);
        responseCall.enqueue(new Callback<Operatorlist>() {
            @Override
            public void onResponse(Call<Operatorlist> call, Response<Operatorlist> response) {
                progressDialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The operator spinner becomes visible only after a non-null reply.
                operator_list.setVisibility(View.VISIBLE);
                ArrayList<String> operators=new ArrayList<>();
                operators.add("Select operator");
                for (int i=0;i<response.body().getData().size();i++){
                    // The spinner list starts with a prompt, but the name and id lists do not.
                    // That offset is harmless, because the pay click matches by name text, not by
                    // position.
                    operator_name.add(response.body().getData().get(i).getTtext());
                    operator_id.add(response.body().getData().get(i).getId());
                    operators.add(response.body().getData().get(i).getTtext());

                }
                ArrayAdapter<String> operatorAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item,R.id.spinner_text, operators);

                operator_list.setAdapter(operatorAdapter);
            }

            @Override
            public void onFailure(Call<Operatorlist> call, Throwable t) {
                progressDialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                Toast.makeText(getContext(), ""+t,  Toast.LENGTH_SHORT).show();
            }
        });


    }
    /**
     * The customer number, amount and reference mobile are read from the fields at the moment of
     * the call, so edits made after the request is sent are not included.
     */
    public void recharge(String uuid, String operator_id){
        final ProgressDialog progressDialog=new ProgressDialog(getContext());
        progressDialog.show();
        //TIME OUT
        OkHttpClient okHttpClient=new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100,TimeUnit.SECONDS).build();
        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://api.recharge-service.example/agentapi/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface=retrofit.create(Apiinterface.class);
        Call <Operatorlist> responseCall=apiinterface.pay(uuid,operator_id,cust_num.getText().toString(),amount.getText().toString(),stv,ref_mob.getText().toString());
        responseCall.enqueue(new Callback<Operatorlist>() {
            @Override
            public void onResponse(Call<Operatorlist> call, Response<Operatorlist> response) {
                progressDialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The pay reply is parsed with the same `Operatorlist` model that the operator
                // list uses; only its message, status and transaction id are read here.
                String message = response.body().getMessage();
                String status = response.body().getStatus();
                String transactionid = response.body().getTxnId();
                openPopup(message, status,transactionid);

            }

            @Override
            public void onFailure(Call<Operatorlist> call, Throwable t) {
                progressDialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                Toast.makeText(getContext(), ""+t,  Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Builds a title-less popup that cannot be cancelled by a back press or an outside touch, so
     * the OK button is the only way to close it.
     */
    private void openPopup(String message, String status,String transactionid) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_recharge);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button btnOkay = dialog.findViewById(R.id.btn_okay);
        ImageView img = dialog.findViewById(R.id.img_status_recharge);
        TextView txtStatus = dialog.findViewById(R.id.txt_status);

        // Status letters are compared without regard to case, so "p" and "P" both mean Pending.
        // Any value other than P, F or S falls through to the Failed display.
        if (status.equalsIgnoreCase("P")){
            img.setImageResource(R.drawable.pending);
            txtStatus.setText("Status : Pending");

        } else if (status.equalsIgnoreCase("F")){
            img.setImageResource(R.drawable.failed);
            txtStatus.setText("Status : Failed");

        } else if (status.equalsIgnoreCase("S")){
            img.setImageResource(R.drawable.success);
            txtStatus.setText("Status : Success");

        }
        else {
            img.setImageResource(R.drawable.failed);
            txtStatus.setText("Status : Failed");
        }

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the popup also starts `MainActivity`, which leaves this screen after
                // every recharge attempt.
                Intent    intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });

        dialog.show(); //for showing that dialog
        // Sets the popup window to full width with its height wrapping the content; this is
        // applied once the dialog is shown.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


    }
}
