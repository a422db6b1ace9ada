/*
 * Persists the signed-in agent as a JSON copy of Data in private SharedPreferences. Each
 * getInstance call builds a new wrapper over the same preferences file, so all instances share one
 * state.
 */
package com.calderel.divyapay.AppConfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.calderel.divyapay.Model.Data;
import com.google.gson.Gson;

/**
 * Keeps the signed-in agent. getUserData gives null until an agent is saved.
 */
public class PrefManager {

    private static final String KEY_USER = "user";
    private final SharedPreferences preferences;

    private PrefManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("divyapay_user", Context.MODE_PRIVATE);
    }

    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }

    public void saveUserData(Data data) {
        preferences.edit().putString(KEY_USER, new Gson().toJson(data)).apply();
    }

    /**
     * With no saved entry the string is null, and Gson returns null for it; SplashActivity reads
     * that as not signed in.
     */
    public Data getUserData() {
        return new Gson().fromJson(preferences.getString(KEY_USER, null), Data.class);
    }
}
