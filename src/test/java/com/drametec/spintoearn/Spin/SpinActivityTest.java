package com.drametec.spintoearn.Spin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.drametec.spintoearn.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SpinActivityTest {

    /** Spins once with the wheel's draw fixed: the wheel rests at draw % 360. */
    private static void spin(SpinActivity activity, View tapped, final int draw) {
        activity.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return draw;
            }
        };
        TestData.click(tapped);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
    }

    @Test
    public void spinAddsTheBandsPointsWhenTheWheelStops() {
        TestData.signedIn("9300000001", 100);
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin(activity, activity.imgSpinner, 80);
        assertEquals("Got 23 Point !!! ", ShadowToast.getTextOfLatestToast());
        assertEquals(123, TestData.stored("9300000001").getWalletPoint());
    }

    @Test
    public void specialBandAndRetry() {
        TestData.signedIn("9300000002", 100);
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin(activity, activity.txtTextView, 180);
        assertEquals("Got Special 77 Point !!! ", ShadowToast.getTextOfLatestToast());
        assertEquals(177, TestData.stored("9300000002").getWalletPoint());

        int counter = TestData.adCounter();
        spin(activity, activity.imgSpinner, 280);
        assertEquals("Try Again Spin", ShadowToast.getTextOfLatestToast());
        assertEquals(177, TestData.stored("9300000002").getWalletPoint());
        assertEquals(counter, TestData.adCounter());
    }
}
