/*
 * Checks the How To Use toolbar title and its YouTube menu item. The screen stays open on YouTube
 * but finishes on Up.
 */
package com.drametec.spintoearn.How_To_Use;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drametec.spintoearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToUseActivityTest {

    @Test
    public void showsItsToolbarAndMenuAndGoesUp() {
        HowToUseActivity activity = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        assertEquals("How To Use  \uD83D\uDC48", activity.toolbar.getTitle().toString());
        assertEquals("YouTube", activity.toolbar.getMenu().findItem(R.id.action_youtube).getTitle().toString());

        // The YouTube item leaves the screen running.
        shadowOf(activity).clickMenuItem(R.id.action_youtube);
        assertFalse(activity.isFinishing());
        // Up here finishes the screen itself.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
