package com.calderel.divyapay;

import android.app.Activity;

import com.calderel.divyapay.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): launches the app's launcher under Robolectric and prints the screen
 * it reached and its visible texts. Not part of the test run (its name is no test name).
 */
public class Launch extends AppTest {

    @Test
    public void start() {
        Activity screen = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.print(texts(screen.getWindow().getDecorView()));
    }
}
