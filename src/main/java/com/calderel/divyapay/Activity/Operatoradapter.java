/*
 * Lists services in a RecyclerView, binding each Service's image through Picasso and its list text
 * into an item_operator row, and offers two methods that fetch agent credentials and open an AEPS
 * or micro ATM screen. Both methods share one ProgressDialog and POST the uuid to the same
 * aeps2Outlet endpoint through the app's Volley queue. On a status of "1" they start the target
 * activity for result with request code 1, through the context cast to an Activity. The adapter's
 * binding code calls neither method, so callers invoke them directly.
 */
package com.calderel.divyapay.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calderel.divyapay.AppConfig.AppController;
import com.calderel.divyapay.AppConfig.Configuration;
import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Model.Data;
import com.calderel.divyapay.Model.Service;
import com.calderel.divyapay.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.egram.aepslib.DashboardActivity;
import org.egram.microatm.BluetoothMacSearchActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Operatoradapter extends RecyclerView.Adapter<Operatoradapter.MyViewHolder> {

    /**
     * Used for Picasso, preferences, popups and launching; the two request methods cast it to
     * Activity, so for a status "1" response to launch anything it must be one.
     */
    private Context context;
    /**
     * Read by position; its size is the item count.
     */
    private ArrayList<Service> services;
    /**
     * Created once in the constructor with the same context and reused by both request methods.
     */
    ProgressDialog progressDialog;


    public Operatoradapter(Context context, ArrayList<Service> services) {
        this.context = context;
        this.services = services;
        this.progressDialog = new ProgressDialog(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operator, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows are bound purely by position; no click listener is attached, so linearLayout is
        // only looked up.
        Picasso.with(context).load(services.get(position).getImage()).into(holder.service_logo);
        holder.service_name.setText(services.get(position).getList());
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearLayout;
        public ImageView service_logo;
        public TextView service_name;


        public MyViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linear_layout);
            service_name = view.findViewById(R.id.item_text);
            service_logo = view.findViewById(R.id.item_image);

        }
    }

    /**
     * Shows a non-cancelable progress dialog, posts uUid as a form parameter, and on status "1"
     * launches DashboardActivity with the salt key, secret key, bc_id, email and phone from the
     * response. Any other status pops up the server message. A response without status does
     * nothing beyond dismissing the dialog, and a JSON error pops up its message.
     */
    public void getAeps2(final String uuid) {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        StringRequest request = new StringRequest(Request.Method.POST, "https://www.paymentportal.example/agentapi/aeps2Outlet", response -> {
            Log.d("Constraints", "AEPS Response: " + response);
            progressDialog.dismiss();
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("status")) {
                    if (object.getString("status").equalsIgnoreCase("1")) {
                        Data userData = PrefManager.getInstance(context).getUserData();
                        JSONObject data = object.getJSONObject("data");
                        JSONObject authKey = object.getJSONObject("authKey");
                        // getString throws JSONException when bc_id, emailid or phone1 is missing,
                        // which lands in the popup branch below.
                        Log.e("Constraints", data.getString("bc_id") + " " + uuid + " " + data.getString("emailid") + " " + data.getString("phone1"));

                        Intent intent = new Intent(context, DashboardActivity.class);
                        intent.putExtra("saltKey", authKey.getString("saltkey"));
                        intent.putExtra("secretKey", authKey.getString("secretkey"));
                        intent.putExtra("BcId", data.getString("bc_id"));
                        // UserId is the stored uuid with every "ZAM" substring removed by
                        // String.replace.
                        intent.putExtra("UserId", userData.getUUid().replace("ZAM", ""));
                        intent.putExtra("bcEmailId", data.getString("emailid"));
                        intent.putExtra("Phone1", data.getString("phone1"));
                        intent.putExtra("cpid", "Your CP ID");
                        ((Activity) context).startActivityForResult(intent, 1);
                    } else {
                        String msg = object.getString("message");
                        Configuration.openPopupUpDown(context, R.style.Dialod_UpDown, "error", msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Configuration.openPopupUpDown(context, R.style.Dialod_UpDown, "error", e.getMessage());
            }
        }, error -> {
            // A network error only dismisses the dialog and logs; the user sees nothing else.
            progressDialog.dismiss();
            Log.e("Constraints", "AEPS Error: " + error.getMessage());
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as the form body of the POST.
                Map<String, String> map = new HashMap<>();
                map.put("uUid", uuid);
                return map;
            }

        };
        // With -1 retries a failed attempt is not retried, so the first error goes straight to the
        // error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "aeps_2");
    }


    /**
     * Same request, endpoint and queue tag as getAeps2, differing only in launching
     * BluetoothMacSearchActivity and passing an empty cpid; its result also returns to the host
     * activity with request code 1.
     */
    public void microatm(final String uuid) {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        StringRequest request = new StringRequest(Request.Method.POST, "https://www.paymentportal.example/agentapi/aeps2Outlet", response -> {
            Log.d("Constraints", "Micro atm " + response);
            progressDialog.dismiss();
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("status")) {
                    if (object.getString("status").equalsIgnoreCase("1")) {
                        Data userData = PrefManager.getInstance(context).getUserData();
                        JSONObject data = object.getJSONObject("data");
                        JSONObject authKey = object.getJSONObject("authKey");
                        Log.e("Constraints", "msg" + data.getString("bc_id") + " " + uuid + " " + data.getString("emailid") + " " + data.getString("phone1"));

                        Intent intent = new Intent(context, BluetoothMacSearchActivity.class);
                        intent.putExtra("saltKey", authKey.getString("saltkey"));
                        intent.putExtra("secretKey", authKey.getString("secretkey"));
                        intent.putExtra("BcId", data.getString("bc_id"));
                        // Same "ZAM" removal as in getAeps2.
                        intent.putExtra("UserId", userData.getUUid().replace("ZAM", ""));
                        intent.putExtra("bcEmailId", data.getString("emailid"));
                        intent.putExtra("Phone1", data.getString("phone1"));
                        intent.putExtra("cpid", "");
                        ((Activity) context).startActivityForResult(intent, 1);
                    } else {
                        String msg = object.getString("message");
                        Configuration.openPopupUpDown(context, R.style.Dialod_UpDown, "error", msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Configuration.openPopupUpDown(context, R.style.Dialod_UpDown, "error", e.getMessage());
            }
        }, error -> {
            progressDialog.dismiss();
            Log.e("Constraints", "AEPS Error: " + error.getMessage());
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("uUid", uuid);
                return map;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "aeps_2");
    }
}
