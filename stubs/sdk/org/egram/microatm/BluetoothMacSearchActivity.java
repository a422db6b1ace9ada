package org.egram.microatm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the micro ATM vendor SDK's device search, which pairs a card reader over Bluetooth
 * and is not rebuilt here. It only shows that it was opened, with the outlet it was given.
 */
public class BluetoothMacSearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Micro ATM device SDK stand-in: " + getIntent().getStringExtra("BcId"));
        setContentView(text);
    }
}
