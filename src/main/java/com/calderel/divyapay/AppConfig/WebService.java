/*
 * Posts the agent's uId to the balance endpoint through the app-wide Volley queue. When the JSON
 * reply has status "S", its balance string is stored in the "balance" preference for screens to
 * read. getBalance returns before the reply arrives, and failures are only logged.
 */
package com.calderel.divyapay.AppConfig;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calderel.divyapay.Activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Background calls whose results land in the preferences that the screens read.
 */
public class WebService {

    /**
     * Fetches the agent's wallet balance and stores it under the "balance" preference.
     */
    public static void getBalance(final String uId) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.payapp.example/agentapi/getBalance", response -> {
            try {
                JSONObject object = new JSONObject(response);
                // Any other status leaves the stored balance unchanged; malformed JSON or a
                // missing key is caught and printed.
                if (object.getString("status").equals("S")) {
                    SplashActivity.setPreferences("balance", object.getString("balance"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.e("Constraints", "Balance Error: " + error.getMessage())) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("uId", uId);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "balance");
    }
}
