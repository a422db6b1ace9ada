/*
 * Drives the money transfer screen Dmt2_Transfer against the server record of agent ZAM1001. open
 * starts it with the bank and IFSC extras that DMT_BankList would pass, then waits for its loading
 * dialog to close. proceed fills the payee fields and taps a mode and then Proceed. Tests then
 * read the popup, field errors, toasts and the newest transfer entry, and compare the balance
 * before and after.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.calderel.divyapay.Activity.DMT_BankList;
import com.calderel.divyapay.Activity.Dmt2Activity;
import com.calderel.divyapay.Activity.Dmt2_Transfer;
import com.calderel.divyapay.Activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TransferTest extends AppTest {

    /** Dmt2_Transfer as DMT_BankList opens it, once the mode limits have arrived. */
    static Dmt2_Transfer open(String bank, String ifsc) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dmt2_Transfer.class)
                .putExtra("valueBank", bank).putExtra("valueifsc", ifsc);
        Dmt2_Transfer screen = Robolectric.buildActivity(Dmt2_Transfer.class, intent).setup().get();
        // The screen shows a dialog while it fetches the mode limits, so waiting for it to close
        // means the fetch has ended, whether it succeeded or failed, before the form is used.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** Fills the transfer form for Mohan Lal's account and proceeds with mode and amount. */
    static void proceed(Dmt2_Transfer screen, int mode, String amount, String remark) {
        type(screen, R.id.accountno, "50100012345678");
        type(screen, R.id.name, "Mohan Lal");
        type(screen, R.id.phone_number, "9876522222");
        type(screen, R.id.amount, amount);
        type(screen, R.id.remark, remark);
        // mode is the id of the IMPS, NEFT or UPI view, clicked before Proceed so that a mode is
        // set.
        screen.findViewById(mode).performClick();
        screen.findViewById(R.id.Proceed).performClick();
    }

    static JSONObject lastTransfer() {
        return latest("ZAM1001", "transfers");
    }

    @Test
    public void pickBankVerifyAndSendByImps() throws Exception {
        signIn("1001", "ZAM1001");
        double before = agent("ZAM1001").getDouble("balance");
        // Started without extras, the screen has no bank. Tapping the bank field opens
        // DMT_BankList, and picking the match for hdf returns to a new Dmt2_Transfer with HDFC
        // Bank and its IFSC filled in.
        Dmt2_Transfer empty = open(null, null);
        empty.findViewById(R.id.selectbank).performClick();
        DMT_BankList banks = next(empty);
        pickBank(banks, "hdf");
        Dmt2_Transfer screen = next(banks);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("HDFC Bank", ((EditText) screen.findViewById(R.id.selectbank)).getText().toString());
        assertEquals("HDFC0000001", ((EditText) screen.findViewById(R.id.ifsc)).getText().toString());

        type(screen, R.id.accountno, "50100012345678");
        screen.findViewById(R.id.verify).performClick();
        assertTrue(popup("Verify").contains("Verify Success\nAccount holder: Mohan Lal"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        // Dismissing the verify popup stays on this screen, with no activity started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        proceed(screen, R.id.imps, "1000", "rent");
        assertTrue(popup("Status :").contains("Status : Success"));
        assertEquals("1000", lastTransfer().getString("userAmount"));
        assertEquals("IMPS", lastTransfer().getString("transferMode"));
        // The IMPS send of 1000 is recorded with its userAmount and transferMode and takes exactly
        // 1000 off the balance.
        assertEquals(before - 1000, agent("ZAM1001").getDouble("balance"), 0.001);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        // Closing the success popup returns to MainActivity.
        assertTrue(next(screen) instanceof MainActivity);
    }

    @Test
    public void unknownAccountFailsVerifyAndNullIfscIsLeftEmpty() {
        signIn("1001", "ZAM1001");
        Dmt2_Transfer screen = open("Kerala Gramin Bank", "NULL");
        // An IFSC extra of NULL leaves the IFSC field empty, so the first verify stops with the
        // Enter IFSC error and only the second tap gets a Verify popup.
        assertEquals("", ((EditText) screen.findViewById(R.id.ifsc)).getText().toString());
        type(screen, R.id.accountno, "123");
        screen.findViewById(R.id.verify).performClick();
        assertEquals("Enter IFSC", ((EditText) screen.findViewById(R.id.ifsc)).getError());
        type(screen, R.id.ifsc, "KGB0000001");
        screen.findViewById(R.id.verify).performClick();
        assertTrue(popup("Verify").contains("Verify Failed\nAccount 123 not found at KGB0000001"));
    }

    @Test
    public void noModeEmptyAmountOrOneUnderTheMinimumSendsNothing() {
        signIn("1001", "ZAM1001");
        Dmt2_Transfer screen = open("HDFC Bank", "HDFC0000001");
        // With the dialog record cleared, the null latest dialog at the end proves that none of
        // the three attempts opened a dialog.
        ShadowDialog.reset();
        screen.findViewById(R.id.Proceed).performClick();
        assertEquals("Select Transfer Mode", ShadowToast.getTextOfLatestToast());
        proceed(screen, R.id.imps, "", "gift");
        assertEquals("Enter Amount", ((EditText) screen.findViewById(R.id.amount)).getError());
        proceed(screen, R.id.imps, "50", "gift");
        // The minimum of 100 comes from the limits loaded on opening, and 50 falls under it, so
        // the error is raised on the screen.
        assertEquals("Minimum amount is100", ((EditText) screen.findViewById(R.id.amount)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The toast record is reset first so the wait stops only at a toast raised by action.
     */
    private static void toastFrom(Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 500"));
    }

    @Test
    public void serverErrorsAreToldAndWithoutLimitsTheServerJudges() {
        signIn("1001", "ZAM1001");
        failNext("getHypDmtParams", 500);
        Dmt2_Transfer screen = open("HDFC Bank", "HDFC0000001");
        // The limits fetch failed, so the screen has no minimum, and the later proceed still goes
        // through and gets Success back.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 500"));
        type(screen, R.id.accountno, "50100012345678");
        failNext("verifyHyDmtAccount", 500);
        toastFrom(() -> screen.findViewById(R.id.verify).performClick());
        failNext("sendHyDmtMoney", 500);
        // Only the next sendHyDmtMoney call fails, so the identical retry after it succeeds.
        toastFrom(() -> proceed(screen, R.id.imps, "1000", "rent"));
        proceed(screen, R.id.imps, "1000", "rent");
        assertTrue(popup("Status :").contains("Status : Success"));
    }

    @Test
    public void emptyRemarkSendsNothing() throws Exception {
        signIn("1001", "ZAM1001");
        Dmt2_Transfer screen = open("HDFC Bank", "HDFC0000001");
        ShadowDialog.reset();
        proceed(screen, R.id.imps, "500", "");
        assertEquals("Enter Remark", ((EditText) screen.findViewById(R.id.remark)).getError());
        // An empty remark is caught on the screen with an error and no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pendingNeftIsLookedUpAndUpiShowsItsField() throws Exception {
        signIn("1001", "ZAM1001");
        Dmt2_Transfer screen = open("HDFC Bank", "HDFC0000001");
        screen.findViewById(R.id.upi).performClick();
        // Choosing UPI shows the upiid field, and choosing NEFT hides it again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.upiid).getVisibility());
        proceed(screen, R.id.neft, "5000", "fees");
        assertEquals(View.GONE, screen.findViewById(R.id.upiid).getVisibility());
        // NEFT 5000 comes back Pending, and the popup names the txnId of the newest transfer
        // together with status P.
        assertTrue(popup("Status :").contains("Status : Pending\nTransfer " + lastTransfer().getString("txnId") + " status P"));
        // Pressing back on the transfer screen leads to MainActivity.
        screen.onBackPressed();
        assertTrue(next(screen) instanceof MainActivity);
    }

    @Test
    public void senderMobileOfTenCharactersShowsCustomerExist() {
        Dmt2Activity screen = Robolectric.buildActivity(Dmt2Activity.class).setup().get();
        // Nine digits raise no toast, while the tenth digit brings the Customer Exist toast, and
        // no sign-in is needed for this screen.
        type(screen, R.id.mobile, "987654321");
        assertNull(ShadowToast.getTextOfLatestToast());
        type(screen, R.id.mobile, "9876543210");
        assertEquals("Customer Exist", ShadowToast.getTextOfLatestToast());
    }
}
