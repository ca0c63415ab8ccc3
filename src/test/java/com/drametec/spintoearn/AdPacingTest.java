/*
 * Opens each of the seven ad-bearing screens twice, with the ad counter set to 1 before the first
 * open, and checks how the counter moves on each open.
 */
package com.drametec.spintoearn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.drametec.spintoearn.Account_Info.AccountInfoActivity;
import com.drametec.spintoearn.Contact_us.ContactUsActivity;
import com.drametec.spintoearn.DashBoard.DashboardActivity;
import com.drametec.spintoearn.Gratitude.GratitudeActivity;
import com.drametec.spintoearn.How_To_Use.HowToUseActivity;
import com.drametec.spintoearn.Spin.SpinActivity;
import com.drametec.spintoearn.Withdraw.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPacingTest {

    /** Each ad screen, opened while connected, requests an interstitial at 1 and resets; else it counts up. */
    @Test
    public void everyAdScreenPacesTheInterstitial() {
        TestData.signedIn("9700000001", 10);
        Class<?>[] screens = {DashboardActivity.class, SpinActivity.class, WithdrawActivity.class,
                AccountInfoActivity.class, ContactUsActivity.class, GratitudeActivity.class, HowToUseActivity.class};
        for (Class<?> screen : screens) {
            // Starting from 1, the first open requests an ad and leaves 0; the second open starts
            // at 0 and only counts up to 1.
            TestData.setAdCounter(1);
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            assertEquals(screen.getSimpleName(), 0, TestData.adCounter());
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            assertEquals(screen.getSimpleName(), 1, TestData.adCounter());
        }
    }
}
