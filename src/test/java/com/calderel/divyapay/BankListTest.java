/*
 * Robolectric tests of the two bank-list screens, run against the test backend's agent records.
 * Each test signs an agent in first, because the screens load data for the stored agent. Tests
 * then tap through from the home menu and check the texts shown or the next activity started.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Activity.AEPS_BankList;
import com.calderel.divyapay.Activity.MainActivity;
import com.calderel.divyapay.Activity.Mini_Statement;
import com.calderel.divyapay.Activity.SplashActivity;
import com.calderel.divyapay.Activity.User_BankList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BankListTest extends AppTest {

    @Test
    public void searchedBankOpensItsMiniStatement() {
        signIn("1001", "ZAM1001");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home menu position 9 leads to AEPS_BankList; row first waits until the menu holds at
        // least ten entries.
        row(home.findViewById(R.id.home_list), 9).performClick();
        AEPS_BankList banks = next(home);
        pickBank(banks, "BARODA");
        Mini_Statement statement = next(banks);
        assertEquals("Bank of Baroda\n606985\n", texts(statement.getWindow().getDecorView()));
    }

    @Test
    public void outsideTheMiniStatementFlowATapOpensNothing() {
        signIn("1001", "ZAM1001");
        // The screen is built directly with BankList set to Aeps instead of being reached from the
        // home menu, and a tap must then start no activity.
        SplashActivity.setPreferences("BankList", "Aeps");
        AEPS_BankList banks = Robolectric.buildActivity(AEPS_BankList.class).setup().get();
        row(banks.findViewById(R.id.bank_recycler), 0).findViewById(R.id.textview).performClick();
        assertNull(shadowOf(banks).getNextStartedActivity());
    }

    @Test
    public void accountsScreenListsTheAgentsAccounts() {
        signIn("1001", "ZAM1001");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(home.findViewById(R.id.home_list), 10).performClick();
        User_BankList accounts = next(home);
        RecyclerView list = accounts.findViewById(R.id.bank_recycler);
        // Waiting for row 1 makes sure both accounts have loaded before the count is checked.
        row(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("State Bank of India\nRavi Kumar\n30001234567\nMG Road\nSBIN0001234\n", texts(row(list, 0)));
        assertTrue(texts(row(list, 1)).contains("HDFC0000456"));
    }
}
