/*
 * Fixes the wheel's random draw and taps the wheel or its label. It then checks the toast and the
 * points added to the local user once the spin settles.
 */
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
        // Every nextInt call returns the fixed draw, whatever the bound.
        activity.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return draw;
            }
        };
        TestData.click(tapped);
        // Advances the main looper by 3.6 seconds so the spin and its end handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
    }

    @Test
    public void spinAddsTheBandsPointsWhenTheWheelStops() {
        TestData.signedIn("9300000001", 100);
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // A rest at 80 degrees wins 20 points: 100 becomes 120.
        spin(activity, activity.imgSpinner, 80);
        assertEquals("Got 20 Point !!! ", ShadowToast.getTextOfLatestToast());
        assertEquals(120, TestData.stored("9300000001").getWalletPoint());
    }

    /** Resting past half a turn still wins, and the last degrees before a full turn are the special band. */
    @Test
    public void everyRestingAngleWinsItsBand() {
        TestData.signedIn("9300000002", 100);
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // Tapping the label also spins. A rest at 358 degrees falls in the special band: 100 + 77
        // = 177.
        spin(activity, activity.txtTextView, 358);
        assertEquals("Got Special 77 Point !!! ", ShadowToast.getTextOfLatestToast());
        assertEquals(177, TestData.stored("9300000002").getWalletPoint());

        // A rest at 280 degrees wins 33: 177 + 33 = 210.
        spin(activity, activity.imgSpinner, 280);
        assertEquals("Got 33 Point !!! ", ShadowToast.getTextOfLatestToast());
        assertEquals(210, TestData.stored("9300000002").getWalletPoint());
    }
}
