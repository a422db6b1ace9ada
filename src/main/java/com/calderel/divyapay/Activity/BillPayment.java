/*
 * Shows a grid of five bill categories, each tile built from a label and an icon, and opens
 * Bbps2Activity for the tapped tile. The tile's position picks a lowercase "service" key and a
 * display "serviceName", which are passed as intent extras. Pressing back starts MainActivity with
 * a slide animation.
 */
package com.calderel.divyapay.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.calderel.divyapay.Adapter.MenuItemHomeAdapter;
import com.calderel.divyapay.R;

public class BillPayment extends AppCompatActivity {
    GridView gridView;

    /**
     * nameItem and mThumbIds are parallel arrays: index i gives the label and the icon of the same
     * tile. Both must keep the same length and order, and the position branches in onItemClick
     * rely on that order too.
     */
    public String[] nameItem = {
            "Mobile Postpaid",
            "Electricity",
            "Gas",
            "Lpg",
            "Insurance"
    };

    public Integer[] mThumbIds = {
            R.drawable.mobile,
            R.drawable.idea,
            R.drawable.gas,
            R.drawable.lpg,
            R.drawable.healthcare
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment);
        gridView = findViewById(R.id.gridview);
        // The adapter gets both arrays and pairs them by index, so each tile's label matches its
        // icon.
        MenuItemHomeAdapter menuItemHomeAdapter = new MenuItemHomeAdapter(this, nameItem, mThumbIds);
        gridView.setAdapter(menuItemHomeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the tile index in nameItem. For example, tapping the third tile
                // (position 2) sends "gas" and "Gas". A position above 4 starts nothing.
                if (position == 0) {
                    Intent intent = new Intent(BillPayment.this, Bbps2Activity.class);
                    intent.putExtra("service", "postpaid");
                    intent.putExtra("serviceName", "Mobile Postpaid");
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(BillPayment.this, Bbps2Activity.class);
                    intent.putExtra("service", "electricity");
                    intent.putExtra("serviceName", "Electricity");
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(BillPayment.this, Bbps2Activity.class);
                    intent.putExtra("service", "gas");
                    intent.putExtra("serviceName", "Gas");
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(BillPayment.this, Bbps2Activity.class);
                    intent.putExtra("service", "lpg");
                    intent.putExtra("serviceName", "Lpg");
                    startActivity(intent);
                } else if (position == 4) {
                    Intent intent = new Intent(BillPayment.this, Bbps2Activity.class);
                    intent.putExtra("service", "insurance");
                    intent.putExtra("serviceName", "Insurance");
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, since super is not called: it starts MainActivity
        // and applies the slide animation to that transition.
        startActivity(new Intent(BillPayment.this, MainActivity.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
