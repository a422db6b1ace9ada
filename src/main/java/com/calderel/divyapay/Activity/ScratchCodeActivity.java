/*
 * Shows the activity_scratch_code layout and nothing else, with no state, input handling or
 * result.
 */
package com.calderel.divyapay.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.R;

public class ScratchCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_code);
    }
}
