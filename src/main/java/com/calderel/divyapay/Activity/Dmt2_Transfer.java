/*
 * Runs a bank or UPI money transfer form. On start it fetches the per-mode amount limits, fills
 * the bank name and IFSC from the launching intent's extras, and wires the Verify, Proceed, bank
 * and mode controls. Verify sends the account and IFSC for checking and shows the answer in a
 * popup. Proceed checks the mode, then the amount against the fetched limits, then the required
 * fields, and only then sends the transfer; a pending answer triggers one status query. All four
 * requests share one progress dialog and the same base URL, and the result popups and the back key
 * lead to MainActivity.
 */
package com.calderel.divyapay.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Data;
import com.calderel.divyapay.Model.Dmt.DmtBank;
import com.calderel.divyapay.Model.Dmt.TransferMode;
import com.calderel.divyapay.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Dmt2_Transfer extends AppCompatActivity {
    /**
     * Bound in onCreate by view id. upiid is hidden by IMPS and NEFT/RTGS and shown by UPI. The
     * name, email and mobile fields are sent with the transfer, but Proceed never checks whether
     * they are filled.
     */
    EditText bank, account, ifsc, amount, name, email, mobile,remark,upiid;
    Button verify, proceed;
    /**
     * Bank name and IFSC taken from the launching intent's extras "valueBank" and "valueifsc".
     * Either one is null when its extra is absent.
     */
    String valueBank, valueIfsc;
    /**
     * One dialog serves all four requests. Each request shows it before enqueuing, and its
     * callbacks dismiss it on every path, including a reply with no body.
     */
    ProgressDialog progressDialog;
    /**
     * Stored user record, loaded once in onCreate. Its getUUid value is the first field of both
     * the verify request and the transfer request.
     */
    Data userData;
    LinearLayout linearLayout;RadioButton imps,neft,upi;
    ArrayList<TransferMode>arrayList;
    /**
     * Set only by the three radio listeners, to "IMPS", "NEFT/RTGS" or "UPI". It stays null until a
     * mode is checked, and until then Proceed asks for one. getTransfer sends it as is.
     */
    String type;
    /**
     * Limits stay as strings until Proceed parses them with Float.parseFloat. Each stays "" until
     * getTransferMode fills it, and Proceed checks no amount against a mode whose limits are "", so
     * the server alone judges it.
     */
    String impsmin="",impsmax="",neftmin="",neftmax="",upimin="",upimax="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt2__transfer);
        // Created before getTransferMode is called below, because that method shows the dialog
        // straight away.
        progressDialog = new ProgressDialog(this);
        userData = PrefManager.getInstance(this).getUserData();


        linearLayout = findViewById(R.id.linearLayout);
        bank = findViewById(R.id.selectbank);
        account = findViewById(R.id.accountno);
        ifsc = findViewById(R.id.ifsc);
        amount = findViewById(R.id.amount);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.phone_number);
        remark = findViewById(R.id.remark);
        upiid = findViewById(R.id.upiid);

        // Enqueued before any listener is set. The call returns at once and the limits arrive
        // later in a main-thread callback, so a Proceed tap in between still finds them empty.
        getTransferMode();


        verify = findViewById(R.id.verify);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first empty field, in the order bank, account, IFSC, gets an error, and
                // nothing is sent.
                if (bank.getText().toString().isEmpty()) {
                    bank.setError("Select Bank");
                } else if (account.getText().toString().isEmpty()) {
                    account.setError("Enter Account No");
                } else if (ifsc.getText().toString().isEmpty()) {
                    ifsc.setError("Enter IFSC");
                } else {
                    // The bank name is only checked for presence here; it is not part of the
                    // verify request.
                    getVerify(userData.getUUid(),
                            account.getText().toString(),
                            ifsc.getText().toString());
                }
            }
        });


        proceed = findViewById(R.id.Proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The amount is compared as a float against the limits of the checked mode. For
                // example, with IMPS limits "100" and "25000", an amount of "50" shows the minimum
                // error and "30000" shows the maximum error, and neither is sent.
                String amt = amount.getText().toString();
                // Checked first so that the type.equals calls below never see null.
                if (type == null) {
                    Toast.makeText(Dmt2_Transfer.this, "Select Transfer Mode", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (amt.isEmpty()) {
                    // The chain below asks for the amount.
                } else if (type.equals("IMPS") && !impsmin.isEmpty()){
                    // The max test runs only when the min test passes. The max string is filled in
                    // the same loop step as its min, so a non-empty min means the max was set too.
                    if (Float.parseFloat(amt) < Float.parseFloat(impsmin)) {
                        amount.setError("Minimum amount is"+impsmin);
                        return;
                    }
                    else if (Float.parseFloat(amt) > Float.parseFloat(impsmax)) {
                        amount.setError("Maximum amount is"+impsmax);
                        return;
                    }
                }else if (type.equals("NEFT/RTGS") && !neftmin.isEmpty()){
                    if (Float.parseFloat(amt) < Float.parseFloat(neftmin)) {
                        amount.setError("Minimum amount is"+neftmin);
                        return;
                    }
                    else if (Float.parseFloat(amt) > Float.parseFloat(neftmax)) {
                        amount.setError("Maximum amount is"+neftmax);
                        return;
                    }
                }else if (type.equals("UPI") && !upimin.isEmpty()){
                    if (Float.parseFloat(amt) < Float.parseFloat(upimin)) {
                        amount.setError("Minimum amount is"+upimin);
                        return;
                    }
                    else if (Float.parseFloat(amt) > Float.parseFloat(upimax)) {
                        amount.setError("Maximum amount is"+upimax);
                        return;
                    }
                }

                if (bank.getText().toString().isEmpty()) {
                    bank.setError("Select Bank");
                } else if (account.getText().toString().isEmpty()) {
                    account.setError("Enter Account No");
                } else if (ifsc.getText().toString().isEmpty()) {
                    ifsc.setError("Enter IFSC");
                }

                // This chain decides whether the transfer is sent. It sends only when bank,
                // account, IFSC, amount and remark are all non-empty. The chain above marks the
                // same fields but does not return, and the UPI ID is not required even in UPI
                // mode.
                if (bank.getText().toString().isEmpty()) {
                    bank.setError("Select Bank");
                } else if (account.getText().toString().isEmpty()) {
                    account.setError("Enter Account No");
                } else if (ifsc.getText().toString().isEmpty()) {
                    ifsc.setError("Enter IFSC");
                } else if (amount.getText().toString().isEmpty()) {
                    amount.setError("Enter Amount");
                } else if (remark.getText().toString().isEmpty()) {
                    remark.setError("Enter Remark");
                } else {
                    // The arguments follow getTransfer's parameter order, which puts the IFSC
                    // before the account number. upiid is an empty string unless UPI mode left
                    // text in it.
                    getTransfer(userData.getUUid(),
                            type,
                            ifsc.getText().toString(),
                            account.getText().toString(),
                            upiid.getText().toString(),
                            amount.getText().toString(),
                            remark.getText().toString(),
                            name.getText().toString(),
                            email.getText().toString(),
                            mobile.getText().toString());
                }
            }
        });

        imps = findViewById(R.id.imps);
        neft = findViewById(R.id.neft);
        upi = findViewById(R.id.upi);
        bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with startActivity, so no result comes back to this instance. The form
                // reads a bank only from its own launching intent's extras.
                Intent intent = new Intent(Dmt2_Transfer.this, DMT_BankList.class);
                startActivity(intent);
            }
        });

        try {
            valueBank = getIntent().getStringExtra("valueBank");
            valueIfsc = getIntent().getStringExtra("valueifsc");

        } catch (NullPointerException e) {

        }

        // With no extras, getStringExtra returns null and valueBank.equals throws. The catch
        // swallows that, so the bank and IFSC fields stay empty.
        try {
            if (!valueBank.equals("")) {
                // Example: the extras "X Bank" and "NULL" fill the bank and leave the IFSC blank
                // for typing, while "X Bank" and a real code fill both fields. An empty bank extra
                // leaves both fields untouched.
                if (valueIfsc.equals("NULL")) {
                    bank.setText(valueBank);
                    ifsc.setText("");
                } else {
                    bank.setText(valueBank);
                    ifsc.setText(valueIfsc);
                }

            }
        } catch (NullPointerException e) {
        }

        // Each checked button unchecks the other two, so only one mode is set at a time. Those
        // setChecked(false) calls re-enter the other listeners with isChecked false, which they
        // ignore.
        imps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked)
                {
                    type="IMPS";

                    // Logs all six limit strings when IMPS is chosen, which shows whether
                    // getTransferMode has filled them yet.
                    Log.d("TAG", "onCreate: "+impsmin+"\n"+impsmax+"\n"+neftmin+"\n"+neftmax+"\n"+upimin+"\n"+upimax);
                    neft.setChecked(false);
                    upi.setChecked(false);
                    // Clearing before hiding means a UPI ID typed earlier is sent as an empty
                    // string in IMPS mode.
                    upiid.getText().clear();
                    upiid.setVisibility(View.GONE);
                }
            }
        });

        neft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked)
                {
                    // NEFT/RTGS is checked against the second list entry's limits. Like IMPS, it
                    // clears and hides the UPI ID field.
                    type="NEFT/RTGS";
                    imps.setChecked(false);
                    upi.setChecked(false);
                    upiid.getText().clear();
                    upiid.setVisibility(View.GONE);
                }
            }
        });

        upi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked)
                {
                    type="UPI";
                    imps.setChecked(false);
                    neft.setChecked(false);
                    // Only shows the field. Any earlier text has already been cleared whenever
                    // another mode was chosen.
                    upiid.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Verify request: builds a new Retrofit client and service on every call, sends the UUID,
     * account and IFSC, and hands the reply to openPop or to a toast.
     */
    public void getVerify(String uuid, String account, String ifsc) {
        progressDialog.show();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.remitco.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        Call<DmtBank> call = apiinterface.getverify(uuid, account, ifsc);
        call.enqueue(new Callback<DmtBank>() {
            @Override
            public void onResponse(Call<DmtBank> call, Response<DmtBank> response) {
                // A response with no body, such as an HTTP error reply, is passed to onFailure
                // wrapped in an HttpException. One path then dismisses the dialog and shows the
                // error.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Both "S" and "F" go to openPop, which picks the icon and text by status. Any
                // other status, "P" included, is only shown as a toast.
                if (response.body().getStatus().equals("S")) {
                    progressDialog.dismiss();
                    openPop(response.body().getMessage(), response.body().getStatus());
                } else if (response.body().getStatus().equals("F")) {
                    progressDialog.dismiss();
                    openPop(response.body().getMessage(), response.body().getStatus());
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(Dmt2_Transfer.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DmtBank> call, Throwable t) {
                progressDialog.dismiss();
                // Shows the throwable's toString, for example the HttpException built above for a
                // reply with no body.
                Toast.makeText(Dmt2_Transfer.this, ""+t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the transfer modes through getDmtbanklist. It copies each entry's min and max limit
     * strings into the fields that Proceed checks.
     */
    public void getTransferMode() {
        progressDialog.show();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.remitco.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        Call<DmtBank> call = apiinterface.getDmtbanklist();
        call.enqueue(new Callback<DmtBank>() {
            @Override
            public void onResponse(Call<DmtBank> call, Response<DmtBank> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Dismissed before the status check, so it closes on every reply that has a body.
                progressDialog.dismiss();

                if (response.body().getStatus().equals("S")) {
                    // Limits arrive in order: IMPS, NEFT/RTGS, UPI
                    for (int i=0;i<response.body().getData().getTransferMode().size();i++){
                        // Position decides the mode. A list of two entries leaves upimin and
                        // upimax at "", so UPI amounts go unchecked on the device. Entries past
                        // the third are ignored.
                        if (i==0){ impsmin = response.body().getData().getTransferMode().get(i).getMinLimit();
                        impsmax = response.body().getData().getTransferMode().get(i).getMaxLimit();}
                       else if (i==1){ neftmin = response.body().getData().getTransferMode().get(i).getMinLimit();
                        neftmax = response.body().getData().getTransferMode().get(i).getMaxLimit();}
                       else if (i==2){ upimin = response.body().getData().getTransferMode().get(i).getMinLimit();
                        upimax = response.body().getData().getTransferMode().get(i).getMaxLimit();}
                        Log.d("TAG", "onCreate2: "+impsmin+"\n"+impsmax+"\n"+neftmin+"\n"+neftmax+"\n"+upimin+"\n"+upimax);
                    }

                } else if (response.body().getStatus().equals("F")) {
                    // On these statuses the limits keep their empty defaults, and Proceed skips
                    // the range checks.
                    Toast.makeText(Dmt2_Transfer.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Dmt2_Transfer.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DmtBank> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Dmt2_Transfer.this, ""+t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Status "S" shows the result popup. "P" asks once more for the status through
     * checkTransaction with the returned transaction id, and "F" or anything else is shown as a
     * toast.
     */
    public void getTransfer(String uuid, String type, String ifsc, String accountNo, String upiId, String amount, String remark, String name, String email, String mobile) {
          // A "P" reply dismisses this dialog, and checkTransaction shows it again at once.
          progressDialog.show();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.remitco.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        Call<DmtBank> call = apiinterface.getTransfer(uuid, type, ifsc, accountNo, upiId, amount, remark, name,email,mobile);

        call.enqueue(new Callback<DmtBank>() {
            @Override
            public void onResponse(Call<DmtBank> call, Response<DmtBank> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                progressDialog.dismiss();

                if (response.body().getStatus().equals("S")) {
                    openPopup(response.body().getMessage(), response.body().getStatus());
                }else if (response.body().getStatus().equals("P")) {
                    // Queries once with the returned transaction id. No retry follows, and
                    // checkTransaction shows whatever status it gets.
                    checkTransaction(response.body().getTxnId());
                }

                else if (response.body().getStatus().equals("F")) {
                    Toast.makeText(Dmt2_Transfer.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Dmt2_Transfer.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DmtBank> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Dmt2_Transfer.this, ""+t, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Asks the server for one transaction's status by id. It shows "S", "P" or "F" in openPopup,
     * whose OK leads to MainActivity, and it toasts any other status.
     */
    public void checkTransaction(String txnId) {
        progressDialog.show();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.remitco.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        Call<DmtBank> call = apiinterface.getCheckTransaction(txnId);

        call.enqueue(new Callback<DmtBank>() {
            @Override
            public void onResponse(Call<DmtBank> call, Response<DmtBank> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                progressDialog.dismiss();

                if (response.body().getStatus().equals("S")) {
                    openPopup(response.body().getMessage(), response.body().getStatus());
                }else if (response.body().getStatus().equals("P")){
                    openPopup(response.body().getMessage(), response.body().getStatus());
                } else if (response.body().getStatus().equals("F")) {
                    openPopup(response.body().getMessage(), response.body().getStatus());
                } else {
                    Toast.makeText(Dmt2_Transfer.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DmtBank> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Dmt2_Transfer.this, ""+t, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shows the verify result. The dialog can't be cancelled, so OK is the only way out. After a
     * success OK leaves the form filled for Proceed, and otherwise it starts MainActivity.
     */
    private void openPop(String message, String status) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_recharge);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageView img = dialog.findViewById(R.id.img_status_recharge);
        TextView textView = dialog.findViewById(R.id.txt_status);
        if (status.equalsIgnoreCase("S")) {
            img.setImageResource(R.drawable.success);
            textView.setText("Verify Success");
            // The player frees itself through the completion listener, so nothing else needs to
            // hold or release it.
            MediaPlayer mp = MediaPlayer.create(this, R.raw.speech);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } else if (status.equalsIgnoreCase("P")) {
            img.setImageResource(R.drawable.pending);
            textView.setText("Status : Pending");
        } else {
            img.setImageResource(R.drawable.failed);
            textView.setText("Verify Failed");
        }
        final TextView txt_status_recharge =  dialog.findViewById(R.id.txt_status_recharge);
        final Button btn_okay = dialog.findViewById(R.id.btn_okay);
        txt_status_recharge.setText(message);

        btn_okay.setOnClickListener(v -> {
            dialog.dismiss();
            // Any status other than "S" starts MainActivity. This activity is not finished here.
            if (!status.equalsIgnoreCase("S")) {
                Intent intent=new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
        // Set after show so that the dialog spans the screen width and wraps its height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Result popup for transfers and status checks. It uses the same layout and non-cancellable
     * rules as openPop, but its titles read "Status : ..." and OK starts MainActivity whatever the
     * status.
     */
    private void openPopup(String message, String status) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_recharge);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageView img =  dialog.findViewById(R.id.img_status_recharge);
        TextView textView = dialog.findViewById(R.id.txt_status);
        if (status.equalsIgnoreCase("S")) {
            img.setImageResource(R.drawable.success);
            textView.setText("Status : Success");
            MediaPlayer mp = MediaPlayer.create(this, R.raw.speech);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } else if (status.equalsIgnoreCase("P")) {
            img.setImageResource(R.drawable.pending);
            textView.setText("Status : Pending");
        } else {
            img.setImageResource(R.drawable.failed);
            textView.setText("Status : Failed");
        }
        final TextView txt_status_recharge =  dialog.findViewById(R.id.txt_status_recharge);
        final Button btn_okay =  dialog.findViewById(R.id.btn_okay);
        txt_status_recharge.setText(message);

        btn_okay.setOnClickListener(v -> {
            dialog.dismiss();
            // Unlike onBackPressed, this does not call finish on the activity.
            Intent intent=new Intent(Dmt2_Transfer.this,MainActivity.class);
            startActivity(intent);
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Back always opens MainActivity and finishes this form, instead of returning to whatever
     * screen started it.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();

    }
}
