package com.calderel.divyapay.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.R;

/**
 * Mini statement of the bank picked in the AEPS bank list: its name ("value") and IIN ("value1").
 */
public class Mini_Statement extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.row_banklist);
        ((TextView) findViewById(R.id.textview)).setText(getIntent().getStringExtra("value"));
        ((TextView) findViewById(R.id.textview1)).setText(getIntent().getStringExtra("value1"));
    }
}
