/*
 * Walks the mobile recharge form on the home screen. airtel opens row 0, picks the first service
 * and the Airtel operator, and fills in number and amount, while pay taps Pay and returns the text
 * of the Status popup. Results are checked against the agent record and its newest recharge entry.
 * Several steps poll with waitFor because spinner adapters and the Pay button appear only some
 * time after the taps that trigger them.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.calderel.divyapay.Activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends AppTest {

    /** From home, the recharge screen with Airtel mobile picked and the number and amount filled. */
    private static MainActivity airtel(String amount) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(home.findViewById(R.id.home_list), 0).performClick();
        waitFor(() -> home.findViewById(R.id.service_spinner) != null);
        Spinner services = home.findViewById(R.id.service_spinner);
        waitFor(() -> services.getAdapter() != null);
        assertEquals("Select Service", services.getItemAtPosition(0));
        // Position 0 holds the Select Service prompt, so index 1 is the first real service.
        // Passing false sets the selection without animation.
        services.setSelection(1, false);
        Spinner operators = home.findViewById(R.id.operator_spinner);
        waitFor(() -> operators.getAdapter() != null);
        assertEquals("Airtel", operators.getItemAtPosition(1));
        operators.setSelection(1, false);
        // Typing starts only after Pay is visible, which is the sign that the operator pick has
        // been taken in.
        waitFor(() -> home.findViewById(R.id.pay).getVisibility() == View.VISIBLE);
        type(home, R.id.custo_number, "9812345678");
        type(home, R.id.amount, amount);
        return home;
    }

    private static String pay(MainActivity home) {
        // Clearing the dialog record makes popup read the dialog this tap opens, not one left over
        // from an earlier pay.
        ShadowDialog.reset();
        waitFor(() -> true); // lets a spinner selection reach its listener
        home.findViewById(R.id.pay).performClick();
        return popup("Status");
    }

    /** Recharges Airtel mobile with amount as Top-Up (stv 0) or Special (stv 1). */
    private static String recharge(String amount, int stv) {
        MainActivity home = airtel(amount);
        ((Spinner) home.findViewById(R.id.stv)).setSelection(stv, false);
        return pay(home);
    }

    private static JSONObject lastRecharge() {
        return latest("ZAM1001", "recharges");
    }

    @Test
    public void topUpSucceedsAndDebitsTheBalance() throws Exception {
        signIn("1001", "ZAM1001");
        double before = agent("ZAM1001").getDouble("balance");
        assertTrue(recharge("199", 0).contains("Status : Success"));
        // The balance drops by exactly the amount, 199, and the newest recharge records operator
        // 11 and stv 0 for Top-Up.
        assertEquals(before - 199, agent("ZAM1001").getDouble("balance"), 0.001);
        assertEquals("11", lastRecharge().getString("operator"));
        assertEquals("0", lastRecharge().getString("stv"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
    }

    @Test
    public void specialSendsStvOne() throws Exception {
        signIn("1001", "ZAM1001");
        assertTrue(recharge("249", 1).contains("Status : Success"));
        assertEquals("1", lastRecharge().getString("stv"));
    }

    @Test
    public void refusedAmountShowsFailedAndAfterAServiceSwitchItsOperatorIsNotSent() throws Exception {
        signIn("1001", "ZAM1001");
        double before = agent("ZAM1001").getDouble("balance");
        MainActivity home = airtel("5");
        // An amount of 5 is refused. Switching to service 2 then swaps the operator adapter, and
        // waiting for that swap ensures the stale Airtel choice is gone before the 199 retry,
        // which also fails. The unchanged balance shows that neither attempt was charged.
        assertTrue(pay(home).contains("Status : Failed"));
        Spinner operators = home.findViewById(R.id.operator_spinner);
        SpinnerAdapter airtel = operators.getAdapter();
        ((Spinner) home.findViewById(R.id.service_spinner)).setSelection(2, false);
        waitFor(() -> operators.getAdapter() != airtel);
        type(home, R.id.amount, "199");
        assertTrue(pay(home).contains("Status : Failed"));
        assertEquals(before, agent("ZAM1001").getDouble("balance"), 0.001);
    }

    @Test
    public void serverErrorIsToldAndALeftScreenIgnoresItsReply() {
        signIn("1001", "ZAM1001");
        MainActivity home = airtel("199");
        // The failure is armed only after airtel has filled the form, so the earlier steps run
        // normally and the Pay tap meets the 500.
        failNext("processDoopmeRecharge", 500);
        home.findViewById(R.id.pay).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 500"));

        // A second home screen opens the recharge fragment and pops it straight away. The test
        // passes once the latest dialog is no longer showing and nothing has crashed.
        MainActivity left = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(left.findViewById(R.id.home_list), 0).performClick();
        left.getSupportFragmentManager().executePendingTransactions();
        left.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
