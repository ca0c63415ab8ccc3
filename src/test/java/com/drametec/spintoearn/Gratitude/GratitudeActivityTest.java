/*
 * Checks the Gratitude screen's toolbar title, that opening it with the ad counter at 1 creates
 * the interstitial, and that the Up item is handled.
 */
package com.drametec.spintoearn.Gratitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drametec.spintoearn.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GratitudeActivityTest {

    @Test
    public void showsItsToolbarRequestsTheInterstitialAndGoesUp() {
        // At 1, opening the screen requests an interstitial.
        TestData.setAdCounter(1);
        GratitudeActivity activity = Robolectric.buildActivity(GratitudeActivity.class).setup().get();
        assertEquals("Gratitude  \uD83D\uDC48", activity.toolbar.getTitle().toString());
        assertNotNull(activity.mInterstitialAd);

        // Up is left to the support library, which goes to the parent that the manifest names
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
    }
}
