package org.egram.aepslib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the AEPS vendor SDK's dashboard, which drives a fingerprint device that is not
 * rebuilt here. It only shows that it was opened, with the outlet it was given.
 */
public class DashboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("AEPS device SDK stand-in: " + getIntent().getStringExtra("BcId"));
        setContentView(text);
    }
}
