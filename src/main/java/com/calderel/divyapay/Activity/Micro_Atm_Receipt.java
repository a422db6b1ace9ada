/*
 * Renders a receipt as plain text: the heading from title(), then one "key : value" line per
 * intent extra.
 */
package com.calderel.divyapay.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.R;

/**
 * Receipt of a micro ATM transaction: shows the title and each extra it is given.
 */
public class Micro_Atm_Receipt extends AppCompatActivity {

    /**
     * Subclasses override this to change the heading, as Micro_Atm_Receipt_P does.
     */
    protected String title() {
        return "Micro ATM Receipt";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro__receipt);
        StringBuilder text = new StringBuilder(title());
        Bundle extras = getIntent().getExtras();
        // Bundle key order is not fixed, so the line order may vary. For example, an extra
        // amount=500 gives the line "amount : 500".
        for (String key : extras.keySet()) {
            text.append('\n').append(key).append(" : ").append(extras.get(key));
        }
        ((TextView) findViewById(R.id.txt_receipt)).setText(text);
    }
}
