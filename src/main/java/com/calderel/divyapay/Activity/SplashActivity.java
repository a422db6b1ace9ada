package com.calderel.divyapay.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.AppConfig.AppController;
import com.calderel.divyapay.AppConfig.PrefManager;

/**
 * The launcher: opens home for a signed-in agent, else the login screen. It also keeps the app's
 * plain preferences (such as "balance" and "BankList").
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = PrefManager.getInstance(this).getUserData() != null;
        startActivity(new Intent(this, signedIn ? MainActivity.class : LoginActivity.class));
        finish();
    }

    private static SharedPreferences preferences() {
        return AppController.getInstance().getSharedPreferences("divyapay", Context.MODE_PRIVATE);
    }

    public static String getPreferences(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void setPreferences(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
