/*
 * Checks that tapping a BillPayment grid cell starts Bbps2Activity with that cell's service code
 * and display name as extras.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.calderel.divyapay.Activity.Bbps2Activity;
import com.calderel.divyapay.Activity.BillPayment;
import com.calderel.divyapay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BillPaymentTest extends AppTest {

    @Test
    public void gridItemOpensItsService() {
        signIn("1001", "ZAM1001");
        BillPayment screen = Robolectric.buildActivity(BillPayment.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridview);
        // Cell 3 is the LPG entry; performItemClick passes the child view, position 3 and id 3 to
        // the grid's click listener.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Bbps2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("lpg", intent.getStringExtra("service"));
        assertEquals("Lpg", intent.getStringExtra("serviceName"));
    }
}
