/*
 * Changes the signed-in user's password. The old, new and confirm field values are sent, together
 * with the stored user's UUid, to the change_password endpoint of the Apiinterface client. A
 * progress dialog is shown before the request and dismissed in both callback paths. A reply with a
 * body shows the server's message and opens MainActivity. The back image also returns to
 * MainActivity with a slide animation.
 */
package com.calderel.divyapay.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Data;
import com.calderel.divyapay.Model.Response;
import com.calderel.divyapay.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implementing OnClickListener lets one onClick serve both the submit button and the back image,
 * told apart by view identity.
 */
public class ChangePassword extends AppCompatActivity implements View.OnClickListener {
    ImageView imageView;
    EditText old_pass, new_pass, confirm_pass;
    CustomProgressBar customProgressBar;
    Button change_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        old_pass = findViewById(R.id.old_pass);
        new_pass = findViewById(R.id.new_pass);
        imageView = findViewById(R.id.img_back_forgot);
        confirm_pass = findViewById(R.id.confor_pass);
        change_password = findViewById(R.id.btnLogin);
        change_password.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // The callbacks dismiss this object's dialog field, so show must run before any callback
        // can arrive.
        customProgressBar = new CustomProgressBar();
    }

    @Override
    public void onClick(View view) {
        if (view == change_password) {
            // The three field values are passed exactly as typed, and no comparison between them
            // happens in this class.
            change_password(old_pass.getText().toString(), new_pass.getText().toString(), confirm_pass.getText().toString());
        }
        if (view == imageView) {
            startActivity(new Intent(ChangePassword.this, MainActivity.class));
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    public void change_password(String old, String newpass, String confirm) {
        // The stored user data supplies the UUid that identifies the account in the request.
        Data data = PrefManager.getInstance(getApplicationContext()).getUserData();
        customProgressBar.show(this, "Please Wait...");
        // A new Retrofit client is built on every call, with Gson turning the JSON reply into a
        // Response object.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://www.agentportal.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        Apiinterface apiinterface = retrofit.create(Apiinterface.class);

        retrofit2.Call<Response> call = apiinterface.change_password(data.getUUid(), old, newpass, confirm);

        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callback on the main thread, so the Toast and startActivity calls can touch the UI
        // directly.
        call.enqueue(new retrofit2.Callback<Response>() {
            @Override
            public void onResponse(retrofit2.Call<Response> call, retrofit2.Response<Response> response) {
                if (response.body() == null) {
                    // An HTTP error status has no body and is told as a failure.
                    onFailure(call, new retrofit2.HttpException(response));
                    // Returning here stops the success path from running after onFailure has
                    // already dismissed the dialog, and from reading the null body.
                    return;
                }
                customProgressBar.dialog.dismiss();
                // The "" + prefix turns a null message into the text "null" rather than throwing.
                // Any reply that has a body is shown and then followed by MainActivity, whatever
                // the message says.
                Toast.makeText(ChangePassword.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }

            @Override
            public void onFailure(retrofit2.Call<Response> call, Throwable t) {
                // This dismissal serves both network errors and the null-body path forwarded from
                // onResponse.
                customProgressBar.dialog.dismiss();
                Toast.makeText(ChangePassword.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
