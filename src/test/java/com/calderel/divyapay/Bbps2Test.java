/*
 * Robolectric tests of the BBPS bill screen, which is opened with a service code and a display
 * name in its intent. fetch picks an operator, waits for the fetch form, types the numbers and
 * waits until either a toast or the pay section appears. The tests then check the screen, toasts,
 * popups and the balance that the test backend stores for the agent.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.calderel.divyapay.Activity.Bbps2Activity;
import com.calderel.divyapay.Activity.BillPayment;
import com.calderel.divyapay.Activity.MainActivity;
import com.calderel.divyapay.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Bbps2Test extends AppTest {

    /**
     * Runs the full lifecycle with the two extras the screen reads: service for requests, and
     * serviceName for the title, as in "Lpg" giving "Lpg Payment".
     */
    private static Bbps2Activity open(String service, String serviceName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bbps2Activity.class)
                .putExtra("service", service).putExtra("serviceName", serviceName);
        return Robolectric.buildActivity(Bbps2Activity.class, intent).setup().get();
    }

    /** Picks the operator at that spinner position and fetches the bill. */
    private static void fetch(Bbps2Activity screen, int operator, String billNumber) {
        Spinner operators = screen.findViewById(R.id.operator_list);
        waitFor(() -> operators.getAdapter() != null);
        // The next wait relies on this selection making the fetch form visible.
        operators.setSelection(operator, false);
        waitFor(() -> screen.findViewById(R.id.fetchlayout).getVisibility() == View.VISIBLE);
        type(screen, R.id.custo_number, "9811100001");
        type(screen, R.id.bill_number, billNumber);
        screen.findViewById(R.id.btn_fetchbill).performClick();
        // Either outcome ends the wait: a toast when the fetch fails, or the pay section when it
        // succeeds.
        waitFor(() -> ShadowToast.getLatestToast() != null || screen.findViewById(R.id.paylayout).getVisibility() == View.VISIBLE);
    }

    private static double balancePreference() {
        // The screen stores the balance only after its request returns, so the preference is
        // polled until non-empty before parsing.
        waitFor(() -> !SplashActivity.getPreferences("balance", "").isEmpty());
        return Double.parseDouble(SplashActivity.getPreferences("balance", ""));
    }

    @Test
    public void fetchAndPayABill() throws Exception {
        signIn("1001", "ZAM1001");
        Bbps2Activity screen = open("lpg", "Lpg");
        double before = balancePreference();
        assertEquals(before, agent("ZAM1001").getDouble("balance"), 0.001);
        assertEquals("Lpg Payment", ((TextView) screen.findViewById(R.id.txt_title_bbps)).getText().toString());
        // At operator position 1 the backend has a bill LPG7001; at position 2, used in
        // unknownBillShowsTheReason, it has none.
        fetch(screen, 1, "LPG7001");
        String bill = texts(screen.findViewById(R.id.paylayout));
        assertTrue(bill, bill.contains("Customer Name : Anil Sharma\nDue Date : 28-12-2026\nDue Amount : 850.00\n"
                + "Provider : Indane Gas\nBill Number : LPG7001\nMobile Number : 9811100001"));
        assertEquals(View.GONE, screen.findViewById(R.id.fetchlayout).getVisibility());

        screen.findViewById(R.id.btn_bbps).performClick();
        assertTrue(popup("Status").contains("Status : Success"));
        // The payment also toasts the raw status letter, S here and F when the balance is short.
        assertEquals("S", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        assertTrue(next(screen) instanceof BillPayment);

        // Clearing the preference makes balancePreference wait for a fresh value from the reopened
        // screen; a balance of 5000 would then read 4150 after the 850 payment.
        SplashActivity.setPreferences("balance", "");
        open("lpg", "Lpg");
        assertEquals(before - 850, balancePreference(), 0.001);
    }

    @Test
    public void serviceWithoutOperatorsSaysSo() {
        signIn("1001", "ZAM1001");
        Bbps2Activity screen = open("insurance", "Insurance");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No operator in the list", ShadowToast.getTextOfLatestToast());
        // A reply with no operators leaves the spinner empty.
        assertEquals(0, ((Spinner) screen.findViewById(R.id.operator_list)).getCount());
    }

    @Test
    public void unknownBillShowsTheReason() {
        signIn("1001", "ZAM1001");
        Bbps2Activity screen = open("lpg", "Lpg");
        fetch(screen, 2, "LPG7001");
        assertEquals("No bill found for bill number LPG7001", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.paylayout).getVisibility());
    }

    @Test
    public void paymentBeyondTheBalanceFails() throws Exception {
        signIn("1002", "ZAM1002");
        Bbps2Activity screen = open("electricity", "Electricity");
        // Read before paying, to show that a failed payment leaves this agent's balance unchanged.
        double before = agent("ZAM1002").getDouble("balance");
        fetch(screen, 1, "EB4001");
        screen.findViewById(R.id.btn_bbps).performClick();
        assertTrue(popup("Status").contains("Status : Failed"));
        assertEquals("F", ShadowToast.getTextOfLatestToast());
        assertEquals(before, agent("ZAM1002").getDouble("balance"), 0.001);
    }

    @Test
    public void serverErrorsAreToldNotCrashed() {
        signIn("1001", "ZAM1001");
        Bbps2Activity screen = open("lpg", "Lpg");
        // Only the next bbps2BillFetch call fails, so the second click below reaches the pay
        // section.
        failNext("bbps2BillFetch", 500);
        fetch(screen, 1, "LPG7001");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 500"));
        screen.findViewById(R.id.btn_fetchbill).performClick();
        waitFor(() -> screen.findViewById(R.id.paylayout).getVisibility() == View.VISIBLE);
        // Payment fails once with HTTP 500 and once with a 200 whose body isn't JSON; both must
        // end in a toast, not a crash.
        for (int status : new int[] {500, 200}) {
            ShadowToast.reset();
            failNext("processBbps2Payment", status);
            screen.findViewById(R.id.btn_bbps).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
        }
    }

    @Test
    public void withoutNetworkTheInternetPopupShowsAndBackKeysLeave() {
        signIn("1001", "ZAM1001");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows its no-internet popup as soon as it opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Bbps2Activity screen = open("gas", "Gas");
        popup("No internet connectivity");
        // The back icon goes to home, while the system back key returns to BillPayment.
        screen.findViewById(R.id.img_back_bbps).performClick();
        assertTrue(next(screen) instanceof MainActivity);
        screen.onBackPressed();
        assertTrue(next(screen) instanceof BillPayment);
    }
}
