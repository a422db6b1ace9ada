/*
 * Fetches the agent's micro ATM credentials for the stored user as soon as the screen opens,
 * passes them to an external micro ATM app, and turns that app's result into a receipt screen.
 * onCreate starts microatm, whose Retrofit callback either launches the external app for a result
 * or offers its store page when the app is not installed. onActivityResult then copies the
 * returned extras into the fields, posts them to the server through postTransaction without
 * waiting, and opens one of two receipt activities. bcid is the only value carried from the
 * network response into the result handling.
 */
package com.calderel.divyapay.Activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Fragment.HomeFragment;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.AepsDetails;
import com.calderel.divyapay.Model.Data;
import com.calderel.divyapay.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Micro_Receipt extends AppCompatActivity {
    /**
     * Shown before the credentials request and dismissed in both Retrofit callbacks, so it stays
     * up until the request ends either way.
     */
    CustomProgressBar customProgressBar;
    /**
     * Read once in onCreate; its uuid is sent both to fetch credentials and with every posted
     * transaction.
     */
    Data userData;
    /**
     * Lets the anonymous callbacks and the dialog builder use the activity as a Context.
     */
    Context context = this;
    /**
     * Request code for the external app launch; onActivityResult ignores results carrying any
     * other code.
     */
    private static final int INTENT_CODE = 1;
    /**
     * Filled from the external app's result extras, except bcid, which comes from the credentials
     * response and is set before the external app is launched.
     */
    String requesttxn, refstan, txnamount, mid, bcid, tid, clientrefid, vendorid, udf1, udf2, udf3, udf4, date, invoicenumber, rrn,
            amount, bankremarks, cardno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro__receipt);
        customProgressBar = new CustomProgressBar();
        userData = PrefManager.getInstance(this).getUserData();
        // The credential request starts right away, so each creation of this activity sends a new
        // request and, when the app is installed, launches the external app again.
        microatm(userData.getUUid());
    }

    /**
     * Builds a fresh Retrofit client on each call with the Gson converter; the callbacks run on
     * the main thread, so they can show dialogs and start activities directly.
     */
    private void microatm(String uuid) {
        customProgressBar.show(Micro_Receipt.this, "Please Wait...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.paymentportal.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        Call<AepsDetails> call = apiinterface.microatm(uuid);
        call.enqueue(new Callback<AepsDetails>() {
            @Override
            public void onResponse(Call<AepsDetails> call, Response<AepsDetails> response) {
                // A null body (an error status or empty response) goes to onFailure, so the
                // progress dialog is dismissed and the error is shown through that one path.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                customProgressBar.dialog.dismiss();
                // Kept for the receipt screens, which receive it as BcId after the external app
                // returns.
                bcid = response.body().getData().getBcId();
                // Checked by package name through the package manager, so the explicit component
                // below is only targeted when the app is present.
                boolean isPackageInstalled = HomeFragment.isPackageInstalled("org.egram.microatm", getPackageManager());
                if (isPackageInstalled) {
                    //Calling Bluetooth Activity
                    Intent microatmintent = new Intent();
                    // Explicit component: the package and class names must match the external
                    // app's activity exactly for the launch to resolve.
                    microatmintent.setComponent(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"));
                    // Credential extras come from the response's authKey and data objects;
                    // vendorid and udf1 to udf4 are sent empty.
                    microatmintent.putExtra("saltkey", response.body().getAuthKey().getSaltkey());
                    microatmintent.putExtra("secretkey", response.body().getAuthKey().getSecretkey());
                    microatmintent.putExtra("bcid", response.body().getData().getBcId());
                    microatmintent.putExtra("userid", response.body().getAuthKey().getUserId());
                    microatmintent.putExtra("bcemailid", response.body().getData().getEmailid());
                    microatmintent.putExtra("phone1", response.body().getData().getPhone1());
                    microatmintent.putExtra("clientrefid", response.body().getAuthKey().getClientRefId());
                    microatmintent.putExtra("vendorid", "");
                    microatmintent.putExtra("udf1", "");
                    microatmintent.putExtra("udf2", "");
                    microatmintent.putExtra("udf3", "");
                    microatmintent.putExtra("udf4", "");
                    // The result returns to onActivityResult tagged with INTENT_CODE.
                    startActivityForResult(microatmintent, INTENT_CODE);

                } else {
                    // Shown only when the package is missing; nothing is launched and the activity
                    // stays open behind the dialog.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("Get Service");
                    alertDialogBuilder
                            .setMessage("MicroATM Service not installed. Click OK to download .")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // Opens the store listing for the same package name
                                        // checked above; a failure to start the viewer is only
                                        // printed.
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm"));
                                        startActivity(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancel only closes the dialog; the activity stays open with
                                    // nothing else pending.
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<AepsDetails> call, Throwable t) {
                // Also reached from onResponse for a null body, with an HttpException wrapping
                // that response; the toast shows the throwable's toString.
                customProgressBar.dialog.dismiss();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //Call for Micro ATM
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the external app's result is handled; other request codes do nothing after the
        // superclass call.
        if (requestCode == INTENT_CODE) {
            // RESULT_OK carries transaction extras; any other result code is read for a statuscode
            // and message instead.
            if (resultCode == RESULT_OK) {
                try {
                    String respcode = intent.getStringExtra("respcode");
                    // A "999" respcode leads to the shorter receipt, Micro_Atm_Receipt_P; every
                    // other respcode takes the fuller Micro_Atm_Receipt path, which also forwards
                    // card number, invoice number, rrn and the bank message. A null intent or a
                    // missing respcode throws here, and the outer catch only prints it, so nothing
                    // is posted or shown.
                    if (respcode.equals("999")) {
                        requesttxn = intent.getStringExtra("requesttxn");
                        refstan = intent.getStringExtra("refstan");
                        txnamount = intent.getStringExtra("txnamount");
                        mid = intent.getStringExtra("mid");
                        tid = intent.getStringExtra("tid");
                        clientrefid = intent.getStringExtra("clientrefid");
                        vendorid = intent.getStringExtra("vendorid");
                        udf1 = intent.getStringExtra("udf1");
                        udf2 = intent.getStringExtra("udf2");
                        udf3 = intent.getStringExtra("udf3");
                        udf4 = intent.getStringExtra("udf4");
                        date = intent.getStringExtra("date");

                        // Repeats the extras read above; JSONObject.put removes the key when the
                        // value is null, so the payload lists only fields the app returned.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("requesttxn", intent.getStringExtra("requesttxn"));
                            jsonObject.put("refstan", intent.getStringExtra("refstan"));
                            jsonObject.put("date", intent.getStringExtra("date"));
                            jsonObject.put("mid", intent.getStringExtra("mid"));
                            jsonObject.put("tid", intent.getStringExtra("tid"));
                            jsonObject.put("clientrefid", intent.getStringExtra("clientrefid"));
                            jsonObject.put("vendorid", intent.getStringExtra("vendorid"));
                            jsonObject.put("udf1", intent.getStringExtra("udf1"));
                            jsonObject.put("udf2", intent.getStringExtra("udf2"));
                            jsonObject.put("udf3", intent.getStringExtra("udf3"));
                            jsonObject.put("udf4", intent.getStringExtra("udf4"));
                            jsonObject.put("txnamount", intent.getStringExtra("txnamount"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Posted asynchronously and not awaited, so the receipt opens whether or
                        // not the post succeeds.
                        postTransaction(userData.getUUid(), jsonObject);

                        //Forwarding back to success activity
                        Intent successobj = new Intent(Micro_Receipt.this, Micro_Atm_Receipt_P.class);
                        // BcName and BcLocation are passed empty; both amount and txnamount carry
                        // txnamount in this path.
                        successobj.putExtra("BcName", "");
                        successobj.putExtra("BcId", bcid);
                        successobj.putExtra("BcLocation", "");
                        successobj.putExtra("refstan", refstan);
                        successobj.putExtra("date", date);
                        successobj.putExtra("amount", txnamount);
                        successobj.putExtra("mid", mid);
                        successobj.putExtra("tid", tid);
                        successobj.putExtra("clientrefid", clientrefid);
                        successobj.putExtra("txnamount", txnamount);
                        startActivity(successobj);

                    } else {
                        // This path reads amount separately from txnamount and stores the msg
                        // extra as bankremarks.
                        requesttxn = intent.getStringExtra("requesttxn");
                        bankremarks = intent.getStringExtra("msg");
                        refstan = intent.getStringExtra("refstan");
                        cardno = intent.getStringExtra("cardno");
                        date = intent.getStringExtra("date");
                        amount = intent.getStringExtra("amount");
                        invoicenumber = intent.getStringExtra("invoicenumber");
                        mid = intent.getStringExtra("mid");
                        tid = intent.getStringExtra("tid");
                        clientrefid = intent.getStringExtra("clientrefid");
                        vendorid = intent.getStringExtra("vendorid");
                        udf1 = intent.getStringExtra("udf1");
                        udf2 = intent.getStringExtra("udf2");
                        udf3 = intent.getStringExtra("udf3");
                        udf4 = intent.getStringExtra("udf4");
                        txnamount = intent.getStringExtra("txnamount");
                        rrn = intent.getStringExtra("rrn");

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("requesttxn", intent.getStringExtra("requesttxn"));
                            jsonObject.put("bankremarks", intent.getStringExtra("msg"));
                            jsonObject.put("refstan", intent.getStringExtra("refstan"));
                            jsonObject.put("cardno", intent.getStringExtra("cardno"));
                            jsonObject.put("date", intent.getStringExtra("date"));
                            jsonObject.put("amount", intent.getStringExtra("amount"));
                            jsonObject.put("invoicenumber", intent.getStringExtra("invoicenumber"));
                            jsonObject.put("mid", intent.getStringExtra("mid"));
                            jsonObject.put("tid", intent.getStringExtra("tid"));
                            jsonObject.put("clientrefid", intent.getStringExtra("clientrefid"));
                            jsonObject.put("vendorid", intent.getStringExtra("vendorid"));
                            jsonObject.put("udf1", intent.getStringExtra("udf1"));
                            jsonObject.put("udf2", intent.getStringExtra("udf2"));
                            jsonObject.put("udf3", intent.getStringExtra("udf3"));
                            jsonObject.put("udf4", intent.getStringExtra("udf4"));
                            jsonObject.put("txnamount", intent.getStringExtra("txnamount"));
                            jsonObject.put("rrn", intent.getStringExtra("rrn"));
                            // respcode is included only in this payload.
                            jsonObject.put("respcode", intent.getStringExtra("respcode"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        postTransaction(userData.getUUid(), jsonObject);

                        // The receipt gets bcid from the credentials response plus the fields read
                        // above.
                        Intent successobj = new Intent(Micro_Receipt.this, Micro_Atm_Receipt.class);
                        successobj.putExtra("BcName", "");
                        successobj.putExtra("BcId", bcid);
                        successobj.putExtra("BcLocation", "");
                        successobj.putExtra("bankremarks", bankremarks);
                        successobj.putExtra("refstan", refstan);
                        successobj.putExtra("cardno", cardno);
                        successobj.putExtra("date", date);
                        successobj.putExtra("amount", amount);
                        successobj.putExtra("invoicenumber", invoicenumber);
                        successobj.putExtra("mid", mid);
                        successobj.putExtra("tid", tid);
                        successobj.putExtra("clientrefid", clientrefid);
                        successobj.putExtra("txnamount", txnamount);
                        successobj.putExtra("rrn", rrn);

                        startActivity(successobj);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    // Logs the status code and message the external app returned with a non-OK
                    // result.
                    Log.e("Constraints", "data code :" + intent.getStringExtra("statuscode") + "\n" + intent.getStringExtra("message"));
                    // Statuscode "111" opens the external app's store page instead of showing a
                    // toast; a missing statuscode throws and the catch below only prints it.
                    if (intent.getStringExtra("statuscode").equals("111")) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm"));
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Any other status code shows the returned message as a toast.
                        Toast.makeText(context, intent.getStringExtra("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends the transaction JSON with the user's uuid to the geterror endpoint; both callbacks are
     * empty, so the response and any failure are ignored and the caller never learns the outcome.
     */
    private void postTransaction(String uuid, JSONObject jsonObject) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.paymentportal.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiinterface = retrofit.create(Apiinterface.class);
        Call<AepsDetails> call = apiinterface.geterror(uuid, jsonObject);
        call.enqueue(new Callback<AepsDetails>() {
            @Override
            public void onResponse(Call<AepsDetails> call, Response<AepsDetails> response) {

            }

            @Override
            public void onFailure(Call<AepsDetails> call, Throwable t) {

            }
        });

    }
}
