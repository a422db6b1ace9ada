/*
 * Covers sign-in, password recovery, password change and the home list's navigation. login and
 * changePassword fill a screen's fields, tap its button and wait for a toast or a started
 * activity. Because those waits stop at the first toast present, tests reset ShadowToast between
 * steps. Sign-in state is read back through PrefManager, and the change-password test ends by
 * setting agent2's password back.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Activity.BillPayment;
import com.calderel.divyapay.Activity.ChangePassword;
import com.calderel.divyapay.Activity.DmtFragment;
import com.calderel.divyapay.Activity.LoginActivity;
import com.calderel.divyapay.Activity.MainActivity;
import com.calderel.divyapay.Activity.ScratchCodeActivity;
import com.calderel.divyapay.Activity.SplashActivity;
import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Fragment.FragmentFgtPassword;
import com.calderel.divyapay.Fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    private static LoginActivity login(String username, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.username, username);
        type(screen, R.id.password, password);
        screen.findViewById(R.id.btnLogin).performClick();
        // A failed sign-in answers with a toast and a successful one with a started activity, so
        // waiting for either covers both outcomes.
        waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStays() {
        LoginActivity screen = login("agent1", "nope");
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // No user data is stored after a failed sign-in.
        assertNull(PrefManager.getInstance(screen).getUserData());
    }

    @Test
    public void rightPasswordSignsInAndSplashThenOpensHome() {
        LoginActivity screen = login("agent1", "agent1pass");
        assertTrue(next(screen) instanceof MainActivity);
        assertEquals("ZAM1001", PrefManager.getInstance(screen).getUserData().getUUid());
        assertEquals("1001", PrefManager.getInstance(screen).getUserData().getUId());
        // With the user data stored, a freshly started SplashActivity goes straight on to
        // MainActivity.
        assertTrue(next(Robolectric.buildActivity(SplashActivity.class).setup().get()) instanceof MainActivity);
    }

    /** The forgot-password form that the login screen's link opens. */
    private static View forgotPassword(LoginActivity screen) {
        screen.findViewById(R.id.txt_forgot).performClick();
        // The form replaces the login screen's content in R.id.container, so the helper waits for
        // that fragment before returning its view.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentFgtPassword);
        return screen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void forgotPasswordShowsPopupForKnownAgentAndToastForUnknown() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View forgot = forgotPassword(screen);
        EditText username = forgot.findViewById(R.id.username);
        username.setText("nobody");
        forgot.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No agent with username nobody", ShadowToast.getTextOfLatestToast());

        username.setText("agent2");
        forgot.findViewById(R.id.btnLogin).performClick();
        // For a known agent, the Reset link popup shows the phone number masked down to its last
        // four digits.
        assertTrue(popup("Reset link").contains("******0002"));

        forgot.findViewById(R.id.img_back_forgot).performClick();
        // The back image on the form leads to a started LoginActivity.
        assertTrue(next(screen) instanceof LoginActivity);
    }

    private static void changePassword(String old, String password) {
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        type(screen, R.id.old_pass, old);
        type(screen, R.id.new_pass, password);
        // The same text goes into both the new and the confirm field, so these tests never hit a
        // mismatch between them.
        type(screen, R.id.confor_pass, password);
        screen.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void changePasswordNeedsTheOldOne() {
        signIn("1002", "ZAM1002");
        changePassword("wrong", "fresh1");
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
        // This reset is needed because login waits for any toast, and the earlier one would end
        // its wait at once.
        ShadowToast.reset();
        // The rejected change left agent2pass in force, so signing in with it still reaches home.
        assertTrue(next(login("agent2", "agent2pass")) instanceof MainActivity);

        changePassword("agent2pass", "fresh1");
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertTrue(next(login("agent2", "fresh1")) instanceof MainActivity);
        // Sets the password back to agent2pass, the value this test began with.
        changePassword("fresh1", "agent2pass");
    }

    @Test
    public void serverErrorsAreToldNotCrashed() {
        signIn("1002", "ZAM1002");
        failNext("changePassword", 500);
        changePassword("agent2pass", "fresh1");
        // A 500 on changePassword is reported with the plain text Failure, while the 500 on
        // resetPassword below gives a message naming HTTP 500.
        assertEquals("Failure", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        View forgot = forgotPassword(Robolectric.buildActivity(LoginActivity.class).setup().get());
        ((EditText) forgot.findViewById(R.id.username)).setText("agent2");
        failNext("resetPassword", 500);
        forgot.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 500"));
    }

    @Test
    public void homeTapsOpenTheirScreens() {
        signIn("1001", "ZAM1001");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.home_list);
        // The adapter shows one row per entry of HomeFragment.names.
        assertEquals(HomeFragment.names.length, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        assertTrue(next(home) instanceof BillPayment);
        // Rows 1 and 12 start activities, while row 13 swaps DmtFragment into the container, so
        // that case is awaited through the fragment manager.
        row(list, 12).performClick();
        assertTrue(next(home) instanceof ScratchCodeActivity);
        row(list, 13).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DmtFragment);
    }
}
