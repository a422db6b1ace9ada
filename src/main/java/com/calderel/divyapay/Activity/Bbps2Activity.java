/*
 * Pays a bill through three remote calls that run in a fixed order. The first loads the operators
 * for the service category passed in the intent. The second fetches a bill for the chosen operator
 * and the entered customer and bill numbers. The third pays using values copied from that fetched
 * bill. Each call builds its own Retrofit client and shows the shared customProgressBar, and its
 * callbacks dismiss it. State passes between the steps through fields: the spinner listener sets
 * id, a successful fetch sets bill, mobile, amt and due, and the pay button reads them all, so
 * they stay null until the earlier steps have run.
 */
package com.calderel.divyapay.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.AppConfig.Configuration;
import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.AppConfig.WebService;
import com.calderel.divyapay.Interface.Apiinterface;
import com.calderel.divyapay.Model.Bbps2operater;
import com.calderel.divyapay.Model.Data;
import com.calderel.divyapay.Model.fetchbill.Bbps2fetchbill;
import com.calderel.divyapay.R;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity handles clicks on the back icon and the fetch button itself, while the pay button
 * gets its own anonymous listener in onCreate.
 */
public class Bbps2Activity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgBack;
    ImageView imageView;
    private ProgressDialog progressDialog;


    private Spinner operatorSpinner;
    EditText cust_num, amount, duedate;
    Button pay;
    /**
     * Holds "0" until onCreate replaces it with the stored preference, whose default there is an
     * empty string.
     */
    private String balance = "0";
    TextView customername, due_date, dueamount, provider, bill_number, mobilenumber;
    TextView txtTitle, txtBalanceBbps;
    LinearLayout fetchlayout, paylayout;
    Button btnBbps;
    EditText billnumber;
    private static final String TAG = "Bbps2Activity";


    ExpandableRelativeLayout expandableRelativeLayout;
    ProgressBar progressBar;

    /**
     * Set only by a successful fetchbill response and sent unchanged by pay; before any fetch
     * succeeds they are null.
     */
    String bill, mobile, amt, due;

    CustomProgressBar customProgressBar;

    Dialog dialog;

    /**
     * Filled by getOperatorList, and searched by name in the spinner listener to find the id of
     * the chosen operator.
     */
    ArrayList<String> operatorIds = new ArrayList<>();
    ArrayList<String> operatorNames = new ArrayList<>();

    /**
     * services is sent to the server as the category whose operators are listed, while servicename
     * only chooses the title.
     */
    String services = "";
    String servicename = "";

    /**
     * Operator id of the last real spinner choice; choosing the placeholder matches no name, so id
     * keeps its previous value (null at first).
     */
    String id;
    Data userData;
    Button btnFetchBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps2);

        btnFetchBill = findViewById(R.id.btn_fetchbill);
        // One instance serves all three requests; each show() is matched by a dismiss of its
        // dialog field in the callbacks.
        customProgressBar = new CustomProgressBar();

        progressBar = findViewById(R.id.prog_transfer);
        userData = PrefManager.getInstance(Bbps2Activity.this).getUserData();

        imageView = findViewById(R.id.wallet);

        services = getIntent().getStringExtra("service");
        servicename = getIntent().getStringExtra("serviceName");
        txtTitle = findViewById(R.id.txt_title_bbps);
        // Only these five names set a title and load operators; any other serviceName leaves the
        // default title and an empty spinner, so no operator can be chosen.
        if(servicename.equals("Mobile Postpaid")) {
            txtTitle.setText(R.string.pay_mobile);
            // The request is asynchronous and Retrofit delivers its callback on the main thread
            // after onCreate returns, so operatorSpinner is assigned by the time the adapter is
            // set.
            getOperatorList(services);
        }else if(servicename.equals("Lpg")){
            txtTitle.setText("Lpg Payment");
            getOperatorList(services);
        }else if (servicename.equals("Insurance")){
            txtTitle.setText("Insurance Payment");
            getOperatorList(services);
        }else if (servicename.equals("Electricity")){
            txtTitle.setText(R.string.electricity_bill);
            getOperatorList(services);
        }else if (servicename.equals("Gas")){
            txtTitle.setText(R.string.pay_gas_bill);
            getOperatorList(services);
        }

        progressDialog = new ProgressDialog(Bbps2Activity.this);

        operatorSpinner = findViewById(R.id.operator_list);

        fetchlayout = findViewById(R.id.fetchlayout);
        paylayout = findViewById(R.id.paylayout);

        btnBbps = findViewById(R.id.btn_bbps);
        cust_num = findViewById(R.id.custo_number);
        billnumber = findViewById(R.id.bill_number);
        amount = findViewById(R.id.amount);
        customername = findViewById(R.id.customername);
        due_date = findViewById(R.id.duedate);
        dueamount = findViewById(R.id.dueamount);
        provider = findViewById(R.id.provider);
        bill_number = findViewById(R.id.billnumber);
        mobilenumber = findViewById(R.id.mobilenumber);
        duedate = findViewById(R.id.due_date);


        // A final local copy is needed for capture by the anonymous listener; the values passed
        // with it are read from fields at click time, not now.
        final Data userData = PrefManager.getInstance(Bbps2Activity.this).getUserData();
        btnBbps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever id, bill, mobile, amt and due hold when the button is pressed, so
                // a fetch for another operator first replaces the bill values.
                pay(userData.getUUid(), id, bill, mobile, amt, due);
            }
        });


        imgBack = findViewById(R.id.img_back_bbps);
        imgBack.setOnClickListener(this);

        btnFetchBill.setOnClickListener(this);


        // Asks the server for a fresh balance only when a network is present; without one, a popup
        // is shown, and only on KitKat or newer.
        if (Configuration.hasNetworkConnection(Bbps2Activity.this)) {
            WebService.getBalance(userData.getUId());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Configuration.openPopupUpDown(Bbps2Activity.this, R.style.Dialod_UpDown, "internetError", "No internet connectivity");
            }
        }

        try {
            // Any exception here is only printed, leaving balance at "0".
            balance = SplashActivity.getPreferences("balance", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The spinner shows names only, so the id is found by matching the displayed name.
                String operatorName = adapterView.getItemAtPosition(i).toString();

                // The loop does not stop at the first match, so with duplicate names the last one
                // wins: names [A, B, A] with ids [1, 2, 3] give id 3 for A.
                for (int k = 0; k < operatorNames.size(); k++) {
                    if (operatorNames.get(k).equals(operatorName)) {
                         id = operatorIds.get(k);

                        // The fetch form appears only after a real operator has matched, never for
                        // the placeholder alone.
                        fetchlayout.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // User data is read fresh on each click, so a changed stored user is picked up.
        Data userData = PrefManager.getInstance(Bbps2Activity.this).getUserData();
        // The back icon opens MainActivity without finishing this one, unlike the system back,
        // which opens BillPayment.
        if (view == imgBack) {
            Intent intent = new Intent(Bbps2Activity.this, MainActivity.class);
            startActivity(intent);
        }
        if (view == imageView) {
            if (expandableRelativeLayout.isExpanded()) {
                expandableRelativeLayout.toggle();
            } else {
                expandableRelativeLayout.toggle();
            }
        }

        if (view == btnFetchBill) {
            // Passes both inputs exactly as typed, untrimmed, with the currently selected operator
            // id.
            fetchbill(id, userData.getUUid(), cust_num.getText().toString(), billnumber.getText().toString());
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; BillPayment opens on top with a
        // left-to-right slide.
        Intent intent = new Intent(Bbps2Activity.this, BillPayment.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    private void getOperatorList(final String operator) {

        customProgressBar.show(Bbps2Activity.this, "Please Wait...");

        // Uses OkHttp's default timeouts, unlike fetchbill below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.payapp.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiInterface = retrofit.create(Apiinterface.class);
        Call<Bbps2operater> call = apiInterface.get2operator(operator);
        call.enqueue(new Callback<Bbps2operater>() {
            @Override
            public void onResponse(Call<Bbps2operater> call, Response<Bbps2operater> response) {
                // A missing body, as with a non-2xx reply, is routed into onFailure so the
                // progress dialog is dismissed and a toast shown on one path.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                customProgressBar.dialog.dismiss();
                ArrayList<String> strings = new ArrayList<String>();
                // Position 0 is the placeholder, so the spinner index is one more than the index
                // into operatorIds and operatorNames.
                strings.add(0, "select operator");

                // Status "F" means no operators, and no adapter is set; any other status is
                // treated as success and the list is built.
                if (response.body().getStatus().equals("F")) {

                    Toast.makeText(Bbps2Activity.this, "No operator in the list", Toast.LENGTH_SHORT).show();

                } else {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        strings.add(response.body().getData().get(i).getOperatorName());
                        // operatorIds and operatorNames are parallel lists, and index k in one
                        // belongs to index k in the other. They are appended to and never cleared,
                        // so each extra call adds duplicates.
                        operatorIds.add(response.body().getData().get(i).getOperator());
                        operatorNames.add(response.body().getData().get(i).getOperatorName());

                    }

                    // The adapter holds the placeholder plus each operator name, in the same order
                    // as the parallel lists.
                    ArrayAdapter adapter = new ArrayAdapter<String>(Bbps2Activity.this, R.layout.spinner_item, R.id.spinner_text, strings);
                    operatorSpinner.setAdapter(adapter);

                }


            }

            @Override
            public void onFailure(Call<Bbps2operater> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                Log.d("TAG", "Failure");
                Toast.makeText(Bbps2Activity.this, "Failure", Toast.LENGTH_SHORT).show();

            }
        });

    }

    public void fetchbill(final String bbps2id, String agentid, String customerNumber, String billno) {
        customProgressBar.show(Bbps2Activity.this, "Please Wait...");

        // Bill fetching gets 100-second connect and read timeouts, well above the 10-second OkHttp
        // defaults used by the other two calls.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.payapp.example/agentapi/")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiInterface = retrofit.create(Apiinterface.class);

        Call<Bbps2fetchbill> call = apiInterface.fetch2bill(bbps2id, agentid, customerNumber, billno);
        call.enqueue(new Callback<Bbps2fetchbill>() {
            @Override
            public void onResponse(Call<Bbps2fetchbill> call, Response<Bbps2fetchbill> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                customProgressBar.dialog.dismiss();

                // On "F" the server's message is shown and the layouts stay as they are, so the
                // user can edit the numbers and fetch again.
                if (response.body().getStatus().equals("F")) {
                    Toast.makeText(Bbps2Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                } else {

                    // On success the fetch form is replaced by the bill summary and its pay
                    // button.
                    fetchlayout.setVisibility(View.GONE);
                    paylayout.setVisibility(View.VISIBLE);

                    // Every bill field sits two levels deep, under getData().getData() of the
                    // body.
                    customername.setText("Customer Name : " + response.body().getData().getData().getCustomername());
                    due_date.setText("Due Date : " + response.body().getData().getData().getDuedate());
                    dueamount.setText("Due Amount : " + response.body().getData().getData().getDueamount());
                    provider.setText("Provider : " + response.body().getData().getData().getProvider());
                    bill_number.setText("Bill Number : " + response.body().getData().getData().getNumber());
                    mobilenumber.setText("Mobile Number : " + response.body().getData().getData().getMobile());

                    // These copies, not the labelled text views, are what pay sends; amt is the
                    // due amount reported by the server.
                    bill = response.body().getData().getData().getNumber();
                    mobile = response.body().getData().getData().getMobile();
                    amt = response.body().getData().getData().getDueamount();
                    due = response.body().getData().getData().getDuedate();

                }
            }

            @Override
            public void onFailure(Call<Bbps2fetchbill> call, Throwable t) {
                customProgressBar.dialog.dismiss();
                // Shows the throwable's toString, which for a missing body is the HttpException
                // built in onResponse.
                Toast.makeText(Bbps2Activity.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });

    }


    public void pay(String uuid,String bbps2id, String bill, String mobile, String amt, String due) {
        customProgressBar.show(Bbps2Activity.this, "Please Wait...");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.payapp.example/agentapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiinterface apiInterface = retrofit.create(Apiinterface.class);
        // Sends the user's UUid, the operator id and the four bill values in that order.
        Call<com.calderel.divyapay.Model.Response> call = apiInterface.pay2bill( uuid,bbps2id, bill, mobile, amt, due);
        call.enqueue(new Callback<com.calderel.divyapay.Model.Response>() {
            @Override
            public void onResponse(Call<com.calderel.divyapay.Model.Response> call, Response<com.calderel.divyapay.Model.Response> response) {
                // Same routing as the other calls: a missing body goes through onFailure, which
                // dismisses the dialog.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                customProgressBar.dialog.dismiss();

                // The toast shows the raw status code, which is "P", "F" or "S", and the popup shows
                // it as a status line above the server's message.
                openPopup(response.body().getMessage(), response.body().getStatus());

                Toast.makeText(Bbps2Activity.this, "" + response.body().getStatus(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<com.calderel.divyapay.Model.Response> call, Throwable t) {
                // On a network failure the progress dialog closes and the error is shown, as the
                // payment's outcome is unknown.
                customProgressBar.dialog.dismiss();
                Toast.makeText(Bbps2Activity.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the payment result in a modal popup with an icon and a status line chosen from the
     * status code.
     */
    private void openPopup(String message, String statusCode) {
        final Dialog dialog = new Dialog(Bbps2Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_recharge);

        // Neither an outside touch nor back closes it, so Okay is the only way out, which always
        // leads to BillPayment.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button btnOkRechargePopup = dialog.findViewById(R.id.btn_okay);
        ImageView imgStatusRecharge = dialog.findViewById(R.id.img_status_recharge);
        TextView txtStatusRecharge = dialog.findViewById(R.id.txt_status);
        ((TextView) dialog.findViewById(R.id.txt_status_recharge)).setText(message);

        // Codes are compared ignoring case, so "s" shows Success too; any code other than P, F or
        // S falls through to Failed.
        if (statusCode.equalsIgnoreCase("P")) {
            imgStatusRecharge.setImageResource(R.drawable.pending);
            txtStatusRecharge.setText("Status : Pending");
        } else if (statusCode.equalsIgnoreCase("F")) {
            imgStatusRecharge.setImageResource(R.drawable.failed);
            txtStatusRecharge.setText("Status : Failed");

        } else if (statusCode.equalsIgnoreCase("S")) {
            imgStatusRecharge.setImageResource(R.drawable.success);
            txtStatusRecharge.setText("Status : Success");

        } else {
            imgStatusRecharge.setImageResource(R.drawable.failed);
            txtStatusRecharge.setText("Status : Failed");
        }

        btnOkRechargePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Okay closes the dialog and this activity and opens BillPayment.
                dialog.dismiss();
                Intent intent = new Intent(Bbps2Activity.this, BillPayment.class);
                startActivity(intent);
                // Finishing here removes this activity from the stack, so back from BillPayment
                // does not return to a paid bill.
                finish();
            }
        });

        dialog.show();
        // Stretches the popup to the full screen width, with its height fitting the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

}
