/*
 * Robolectric tests of the transfer and AEPS history screens, reached from home menu positions 4
 * and 5. history opens one of them, picks the start and end dates through two date dialogs, and
 * waits until the last dialog is hidden. Tests then flatten every list row to text and check which
 * empty-state view stays visible. One test first makes a transfer through TransferTest, so that
 * the history must include it.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Activity.Dmt2_Transfer;
import com.calderel.divyapay.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class HistoryTest extends AppTest {

    private static void pick(MainActivity home, int button, LocalDate date) {
        home.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the 1-based LocalDate month is reduced by one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close, so the next click opens a fresh picker that
        // getLatestDialog returns.
        waitFor(() -> !picker.isShowing());
    }

    /** From home, opens the history at that menu position and asks for the range. */
    private static MainActivity history(int position, LocalDate start, LocalDate end) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(home.findViewById(R.id.home_list), position).performClick();
        waitFor(() -> home.findViewById(R.id.startdate) != null);
        pick(home, R.id.startdate, start);
        pick(home, R.id.enddate, end);
        // The end button shows day, month and year joined by dashes, with no zero padding and a
        // 1-based month, exactly as the concatenation builds it.
        assertEquals(end.getDayOfMonth() + "-" + end.getMonthValue() + "-" + end.getYear(),
                ((android.widget.Button) home.findViewById(R.id.enddate)).getText().toString());
        // Waits until whatever dialog came last is hidden before the caller reads the list.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return home;
    }

    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // row lays the list out tall enough to bind each position, so the rows' texts are
            // collected in adapter order.
            out.append(texts(row(list, i)));
        }
        return out.toString();
    }

    @Test
    public void transferHistoryListsTheRangeWithTodaysTransfer() throws Exception {
        signIn("1001", "ZAM1001");
        Dmt2_Transfer transfer = TransferTest.open("HDFC Bank", "HDFC0000001");
        TransferTest.proceed(transfer, R.id.imps, "700", "books");
        popup("Status : Success");
        // The id the backend stored for this transfer is the one its history row must show.
        String txnId = TransferTest.lastTransfer().getString("txnId");

        // The range ends today, so the transfer just made falls inside it.
        MainActivity home = history(4, LocalDate.of(2026, 11, 1), LocalDate.now());
        RecyclerView list = home.findViewById(R.id.recyclerview_transaction_recharge);
        waitFor(() -> list.getAdapter() != null);
        String rows = rows(list);
        assertTrue(rows, rows.contains("15-11-2026\nSita Devi 9876511111\n1200\nTRA900\nS\n"));
        assertTrue(rows, rows.contains("Mohan Lal 9876522222\n700\n" + txnId + "\nS\n"));
        assertEquals(View.GONE, home.findViewById(R.id.img_wl_trans_recharge).getVisibility());
    }

    @Test
    public void transferHistoryOfAnEmptyRangeKeepsTheEmptyState() {
        signIn("1001", "ZAM1001");
        MainActivity home = history(4, LocalDate.of(2020, 1, 1), LocalDate.of(2020, 1, 2));
        // An empty transfer range leaves the list with no adapter at all, while AEPS history sets
        // an adapter with zero items.
        assertNull(((RecyclerView) home.findViewById(R.id.recyclerview_transaction_recharge)).getAdapter());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_wl_trans_recharge).getVisibility());
    }

    @Test
    public void aepsHistoryListsTheRange() {
        signIn("1001", "ZAM1001");
        MainActivity home = history(5, LocalDate.of(2026, 11, 5), LocalDate.of(2026, 12, 2));
        RecyclerView list = home.findViewById(R.id.recyclerview_transaction_recharge);
        waitFor(() -> list.getAdapter() != null);
        // Only the two AEPS records inside the range appear; the balance enquiry shows an amount
        // of 0.
        assertEquals("Balance Enquiry\n10-11-2026\n0\nAEPS5002\nS\nCash Withdrawal\n2-12-2026\n2500\nAEPS5003\nF\n", rows(list));
        assertEquals(View.GONE, home.findViewById(R.id.img_wl_trans_recharge).getVisibility());
    }

    @Test
    public void aepsHistoryOfAnEmptyRangeKeepsTheEmptyState() {
        signIn("1001", "ZAM1001");
        MainActivity home = history(5, LocalDate.of(2026, 11, 11), LocalDate.of(2026, 12, 1));
        RecyclerView list = home.findViewById(R.id.recyclerview_transaction_recharge);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        // For AEPS, the empty state is the image staying visible over an adapter with no items.
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_wl_trans_recharge).getVisibility());
    }

    @Test
    public void serverErrorsAreToldNotCrashed() {
        signIn("1001", "ZAM1001");
        String[] endpoints = {"hyDmtTransactions", "aepsTransactions"};
        // Pass 0 pairs position 4 with hyDmtTransactions and pass 1 pairs position 5 with
        // aepsTransactions; each failed fetch must toast Error.
        for (int i = 0; i < 2; i++) {
            failNext(endpoints[i], 500);
            // Resetting keeps the first pass's Error toast from satisfying the second pass's
            // check.
            ShadowToast.reset();
            history(4 + i, LocalDate.of(2026, 11, 1), LocalDate.now());
            assertEquals("Error", ShadowToast.getTextOfLatestToast());
        }
    }
}
