package com.calderel.divyapay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Model.Data;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/**
 * Runs the app under Robolectric against the backend stand-in, as a phone would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void phone() {
        // Retrofit delivers its callbacks on the main looper only when it sees a Dalvik VM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Signs an agent of stubs/backend.json in, as LoginActivity leaves it. */
    protected static void signIn(String uId, String uUid) {
        PrefManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveUserData(
                new Gson().fromJson("{\"uId\":\"" + uId + "\",\"uUid\":\"" + uUid + "\"}", Data.class));
    }

    /** Runs the main looper until the condition holds, as replies arrive from the stand-in. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Opens the screen that the given one started, with the intent it was given. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The laid out row of the list at that adapter position, once the list has it. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Searches the bank list screen for query and taps the one bank it leaves. */
    protected static void pickBank(Activity banks, String query) {
        RecyclerView list = banks.findViewById(R.id.bank_recycler);
        row(list, 3);
        type(banks, R.id.bank_search, query);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.textview).performClick();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The texts of the latest popup, once it shows the given text. */
    protected static String popup(String containing) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(containing));
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The texts of the visible text views under view, one a line. */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The stand-in's stored agent, read from outside Robolectric's sandbox. */
    protected static JSONObject agent(String uUid) {
        try {
            return new JSONObject((String) backend("agentState", new Class<?>[] {String.class}, uUid));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The latest record of the stand-in's agent in its array of that name. */
    protected static JSONObject latest(String uUid, String records) {
        try {
            JSONArray array = agent(uUid).getJSONArray(records);
            return array.getJSONObject(array.length() - 1);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's next reply to endpoint is that HTTP status with a body that isn't JSON. */
    protected static void failNext(String endpoint, int status) {
        backend("fail", new Class<?>[] {String.class, int.class}, endpoint, status);
    }

    private static Object backend(String method, Class<?>[] types, Object... args) {
        try {
            return Class.forName("backend.Backend", true, ClassLoader.getSystemClassLoader())
                    .getMethod(method, types).invoke(null, args);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
