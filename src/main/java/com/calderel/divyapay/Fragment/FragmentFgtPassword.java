/*
 * Sends a forgot-password request for the typed username. If the reply status is "0", it shows the
 * server message in a shared popup; otherwise it toasts that message. Both the back arrow and the
 * hardware back key start `LoginActivity`. Back-key handling works through the root view, which
 * takes focus so that its key listener receives events.
 */
package com.calderel.divyapay.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calderel.divyapay.Activity.LoginActivity;
import com.calderel.divyapay.AppConfig.Configuration;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Response;
import com.calderel.divyapay.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentFgtPassword extends Fragment implements View.OnClickListener {

    private TextView txtLogin;

    EditText username;
    Button btnLogin;
    private ImageView imgBack;
    private TextView txtRegister;
    Fragment currentFragment;
    FragmentTransaction ft;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forgot, container, false);
        username = v.findViewById(R.id.username);
        btnLogin=v.findViewById(R.id.btnLogin);


        imgBack = v.findViewById(R.id.img_back_forgot);
        imgBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        // An `OnKeyListener` only receives key events while its view has focus, so the root view
        // is made focusable and given focus here.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
                // Returning true consumes every key that reaches this view, so the default back
                // handling never runs. A back press's ACTION_DOWN is swallowed with no effect, and
                // its ACTION_UP starts `LoginActivity`.
                return true;
            }
        } );
        return v;
    }


    @Override
    public void onClick(View view) {

        // Views are compared by identity, and the two checks are independent ifs, because only the
        // back arrow and the submit button have this fragment as their click listener.
        if (view == imgBack) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        if (view == btnLogin) {

            // The text is sent exactly as typed, including when it is empty; no check happens
            // before the request.
            forgetPassword(username.getText().toString());

        }
    }
    public void forgetPassword(String userName){
        final ProgressDialog progressDialog=new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // A separate client and Retrofit instance is built per request, with 100-second connect
        // and read timeouts.
        OkHttpClient okHttpClient=new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100,TimeUnit.SECONDS).build();
        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://api.recharge-service.example/agentapi/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface=retrofit.create(Apiinterface.class);
        Call <com.calderel.divyapay.Model.Response> responseCall=apiinterface.forgetpass(userName);
        responseCall.enqueue(new Callback<com.calderel.divyapay.Model.Response>() {
            @Override
            public void onResponse(Call<com.calderel.divyapay.Model.Response> call, retrofit2.Response<com.calderel.divyapay.Model.Response> response) {
                progressDialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                // Non-2xx replies leave the body null in Retrofit, so they take the failure path
                // and the exception text is shown.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                String success = response.body().getStatus();
                Log.d("TAG", "status success"+success);
                // In this API, a status string of "0" means success; any other value, including a
                // non-numeric one, is handled as a failure message.
                if (success.equals("0")){
                    // Passes the context, the up-down dialog style, the title "success" and the
                    // server message to the shared popup helper.
                    Configuration.openPopupUpDown(getContext(), R.style.Dialod_UpDown, "success", response.body().getMessage());

                }
                else {
                    String fail = response.body().getMessage();

                    Toast.makeText(getContext(), fail, Toast.LENGTH_LONG).show();
                      }
            }
            @Override
            public void onFailure(Call<com.calderel.divyapay.Model.Response> call, Throwable t) {
                // On failure the dialog is dismissed and the error is shown.
                progressDialog.dismiss();
                if (getContext() == null) {
                    return; // the screen was left before the reply
                }
                Toast.makeText(getContext(), "" + t, Toast.LENGTH_LONG).show();
            }
        });

    }

}
