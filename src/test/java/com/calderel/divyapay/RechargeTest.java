package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.calderel.divyapay.Activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RechargeTest extends AppTest {

    /** From home, recharges Airtel mobile with amount as Top-Up (stv 0) or Special (stv 1). */
    private static String recharge(String amount, int stv) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(home.findViewById(R.id.home_list), 0).performClick();
        waitFor(() -> home.findViewById(R.id.service_spinner) != null);
        Spinner services = home.findViewById(R.id.service_spinner);
        waitFor(() -> services.getAdapter() != null);
        assertEquals("Select Service", services.getItemAtPosition(0));
        services.setSelection(1, false);
        Spinner operators = home.findViewById(R.id.operator_spinner);
        waitFor(() -> operators.getAdapter() != null);
        assertEquals("Airtel", operators.getItemAtPosition(1));
        operators.setSelection(1, false);
        waitFor(() -> home.findViewById(R.id.pay).getVisibility() == View.VISIBLE);
        type(home, R.id.custo_number, "9812345678");
        type(home, R.id.amount, amount);
        ((Spinner) home.findViewById(R.id.stv)).setSelection(stv, false);
        ShadowDialog.reset();
        waitFor(() -> true); // lets the Special selection reach its listener
        home.findViewById(R.id.pay).performClick();
        return popup("Status");
    }

    private static JSONObject lastRecharge() throws Exception {
        JSONArray recharges = agent("ZAM1001").getJSONArray("recharges");
        return recharges.getJSONObject(recharges.length() - 1);
    }

    @Test
    public void topUpSucceedsAndDebitsTheBalance() throws Exception {
        signIn("1001", "ZAM1001");
        double before = agent("ZAM1001").getDouble("balance");
        assertTrue(recharge("199", 0).contains("Status : Success"));
        assertEquals(before - 199, agent("ZAM1001").getDouble("balance"), 0.001);
        assertEquals("11", lastRecharge().getString("operator"));
        assertEquals("0", lastRecharge().getString("stv"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
    }

    @Test
    public void refusedAmountShowsFailed() throws Exception {
        signIn("1001", "ZAM1001");
        double before = agent("ZAM1001").getDouble("balance");
        assertTrue(recharge("5", 0).contains("Status : Failed"));
        assertEquals(before, agent("ZAM1001").getDouble("balance"), 0.001);
    }

    @Test
    public void specialSendsStvOne() throws Exception {
        signIn("1001", "ZAM1001");
        assertTrue(recharge("249", 1).contains("Status : Success"));
        assertEquals("1", lastRecharge().getString("stv"));
    }
}
