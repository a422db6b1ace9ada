/*
 * Drives the micro ATM and AEPS flows under Robolectric as a signed-in agent. Micro_Receipt is
 * opened with the org.egram.microatm package installed in the shadow package manager, and its
 * startActivityForResult intent is captured. A result intent is then fed back through
 * receiveResult, and the test follows the next started screen and reads the agent's server record
 * for the posted transaction. Other tests open the services from home list rows 7 and 8, force a
 * 500 on the outlet lookup, or leave the package uninstalled.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.calderel.divyapay.Activity.MainActivity;
import com.calderel.divyapay.Activity.Micro_Atm_Receipt;
import com.calderel.divyapay.Activity.Micro_Atm_Receipt_P;
import com.calderel.divyapay.Activity.Micro_Receipt;

import org.egram.aepslib.DashboardActivity;
import org.egram.microatm.BluetoothMacSearchActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MicroAtmTest extends AppTest {

    /** Micro_Receipt with the micro ATM app installed: the intent it started that app with. */
    private static Intent startMicroAtm(Micro_Receipt screen) {
        // The launch may not be queued yet when setup returns, so the helper polls until it is
        // before taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static Micro_Receipt openWithApp() {
        // Registering a PackageInfo for org.egram.microatm makes the screen start the app instead
        // of showing the Get Service dialog that withoutTheAppTheDownloadDialogShows expects.
        PackageInfo app = new PackageInfo();
        app.packageName = "org.egram.microatm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        return Robolectric.buildActivity(Micro_Receipt.class).setup().get();
    }

    @Test
    public void successfulResultIsPostedAndReachesTheSuccessReceipt() throws Exception {
        signIn("1001", "ZAM1001");
        Micro_Receipt screen = openWithApp();
        Intent started = startMicroAtm(screen);
        assertEquals("org.egram.microatm.BluetoothMacSearchActivity", started.getComponent().getClassName());
        assertEquals("salt-1001", started.getStringExtra("saltkey"));
        assertEquals("secret-1001", started.getStringExtra("secretkey"));
        assertEquals("BC1001", started.getStringExtra("bcid"));
        assertEquals("1001", started.getStringExtra("userid"));
        assertEquals("ravi@agents.example", started.getStringExtra("bcemailid"));
        assertEquals("9876500001", started.getStringExtra("phone1"));
        // Only the CR prefix of the client reference is checked.
        assertTrue(started.getStringExtra("clientrefid").startsWith("CR"));

        // A respcode of 999 with RESULT_OK is the case expected to lead to Micro_Atm_Receipt_P.
        // The receipt text shows the amount from txnamount and the BcId of the signed-in agent.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("respcode", "999")
                .putExtra("requesttxn", "MATM77").putExtra("txnamount", "2000").putExtra("tid", "T1"));
        Activity receipt = next(screen);
        assertTrue(receipt instanceof Micro_Atm_Receipt_P);
        String text = texts(receipt.getWindow().getDecorView());
        assertTrue(text, text.contains("Transaction Successful") && text.contains("amount : 2000") && text.contains("BcId : BC1001"));
        // The test polls the agent record until the request id MATM77 appears, and only then reads
        // the newest entry, which is the last element of microAtmTransactions.
        waitFor(() -> agent("ZAM1001").toString().contains("MATM77"));
        JSONArray posted = agent("ZAM1001").getJSONArray("microAtmTransactions");
        assertEquals("2000", posted.getJSONObject(posted.length() - 1).getString("txnamount"));
    }

    @Test
    public void otherResultReachesTheReceiptWithItsRemarks() {
        signIn("1001", "ZAM1001");
        Micro_Receipt screen = openWithApp();
        // A respcode other than 999, here 51, is expected to reach the plain Micro_Atm_Receipt,
        // with the msg extra shown as bankremarks.
        shadowOf(screen).receiveResult(startMicroAtm(screen), Activity.RESULT_OK, new Intent()
                .putExtra("respcode", "51").putExtra("msg", "Insufficient funds").putExtra("requesttxn", "MATM78"));
        Activity receipt = next(screen);
        assertEquals(Micro_Atm_Receipt.class, receipt.getClass());
        assertTrue(texts(receipt.getWindow().getDecorView()).contains("bankremarks : Insufficient funds"));
        waitFor(() -> agent("ZAM1001").toString().contains("MATM78"));
    }

    @Test
    public void failedResultShowsTheMessageOrOpensTheStore() {
        signIn("1001", "ZAM1001");
        Micro_Receipt screen = openWithApp();
        Intent started = startMicroAtm(screen);
        // With RESULT_CANCELED, the statuscode picks the reaction: 222 toasts the message extra,
        // while 111 opens the Play Store page of the micro ATM app. Both results reuse the first
        // captured intent.
        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED,
                new Intent().putExtra("statuscode", "222").putExtra("message", "Device not paired"));
        assertEquals("Device not paired", ShadowToast.getTextOfLatestToast());
        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, new Intent().putExtra("statuscode", "111"));
        assertEquals("https://play.google.com/store/apps/details?id=org.egram.microatm",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void serverErrorIsToldNotCrashed() {
        signIn("1001", "ZAM1001");
        // Micro_Receipt reaches aeps2Outlet on opening, with no tap, so the failure is armed
        // before setup and surfaces as a toast naming HTTP 500.
        failNext("aeps2Outlet", 500);
        Robolectric.buildActivity(Micro_Receipt.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 500"));
    }

    @Test
    public void withoutTheAppTheDownloadDialogShows() {
        signIn("1001", "ZAM1001");
        Robolectric.buildActivity(Micro_Receipt.class).setup();
        assertTrue(popup("Get Service").contains("MicroATM Service not installed"));
    }

    @Test
    public void aepsAndMicroAtmSdkStartWithTheOutlet() {
        signIn("1001", "ZAM1001");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 7 of the home list starts the AEPS DashboardActivity with the outlet's keys and ids,
        // and the cpid extra carries the literal text Your CP ID.
        row(home.findViewById(R.id.home_list), 7).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity aeps = next(home);
        assertTrue(aeps instanceof DashboardActivity);
        Intent intent = aeps.getIntent();
        assertEquals("salt-1001 secret-1001 BC1001 1001 ravi@agents.example 9876500001 Your CP ID",
                String.join(" ", intent.getStringExtra("saltKey"), intent.getStringExtra("secretKey"),
                        intent.getStringExtra("BcId"), intent.getStringExtra("UserId"), intent.getStringExtra("bcEmailId"),
                        intent.getStringExtra("Phone1"), intent.getStringExtra("cpid")));

        // Row 8 starts the micro ATM BluetoothMacSearchActivity directly, with the same BcId.
        row(home.findViewById(R.id.home_list), 8).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity microAtm = next(home);
        assertTrue(microAtm instanceof BluetoothMacSearchActivity);
        assertEquals("BC1001", microAtm.getIntent().getStringExtra("BcId"));
    }

    @Test
    public void agentWithoutOutletGetsTheErrorPopup() {
        // Agent 1002 has no AEPS outlet, so tapping row 7 is expected to show an error popup with
        // this text.
        signIn("1002", "ZAM1002");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(home.findViewById(R.id.home_list), 7).performClick();
        popup("No AEPS outlet registered for this agent");
    }
}
