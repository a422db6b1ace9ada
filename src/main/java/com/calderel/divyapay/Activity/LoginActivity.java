/*
 * Signs an agent in. The button sends the typed username and password to the login endpoint. A
 * reply with status "S" saves the returned agent data through PrefManager, opens MainActivity and
 * finishes this screen so Back does not return to it. Any other status shows the server message,
 * and a missing body or network error shows "Failure". The forgot-password link adds
 * FragmentFgtPassword into the container on top of the form.
 */
package com.calderel.divyapay.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Fragment.FragmentFgtPassword;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Response;
import com.calderel.divyapay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Signs the agent in; "Forgot password" shows FragmentFgtPassword over the form.
 */
public class LoginActivity extends AppCompatActivity {
    EditText username, password;
    Button btnLogin;
    CustomProgressBar customProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Created once here; each login call runs show on it, which replaces its dialog field with
        // the new dialog.
        customProgressBar = new CustomProgressBar();
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        btnLogin = findViewById(R.id.btnLogin);
        // Both fields are read at click time, so the current text is sent; empty fields are sent
        // as empty strings.
        btnLogin.setOnClickListener(v -> login(username.getText().toString(), password.getText().toString()));
        // add rather than replace keeps the form beneath the fragment. No back stack entry is
        // made, so Back leaves the activity.
        findViewById(R.id.txt_forgot).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new FragmentFgtPassword()).commit());
    }

    public void login(String user, String pass) {
        customProgressBar.show(this, "Please Wait...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.agentportal.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        apiinterface.login(user, pass).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // A reply without a body goes to onFailure, which dismisses the dialog and shows
                // the generic message.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                customProgressBar.dialog.dismiss();
                if (response.body().getStatus().equals("S")) {
                    // SplashActivity checks this saved data on a later launch to skip the login
                    // screen.
                    PrefManager.getInstance(LoginActivity.this).saveUserData(response.body().getData());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                Toast.makeText(LoginActivity.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
