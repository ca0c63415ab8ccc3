package com.drametec.spintoearn.Spin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    private SpinActivity spin(final int draw) {
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        activity.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return draw;
            }
        };
        return activity;
    }

    @Test
    public void spinAddsTheBandsPoints() {
        TestData.signedIn("9000000001", 100);
        SpinActivity activity = spin(80);
        activity.imgSpinner.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
        assertEquals("Got 23 Point !!! ", ShadowToast.getTextOfLatestToast());
        assertEquals(123, TestData.stored("9000000001").getWalletPoint());
    }
}
