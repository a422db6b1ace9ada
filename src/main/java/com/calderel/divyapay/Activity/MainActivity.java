/*
 * Hosts the app's fragments in R.id.container, starting with HomeFragment.
 */
package com.calderel.divyapay.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.Fragment.HomeFragment;
import com.calderel.divyapay.R;

/**
 * Home: a fragment container that starts with HomeFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on first creation: on recreation the fragment manager restores its fragments, and
        // adding again would stack a second HomeFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }
}
