/*
 * Drives the no-network dialog on the How To Use screen. Cancel closes it, Try again while still
 * offline shows a new dialog, and Try again once a connected Wi-Fi network is set closes it and
 * lets the ad counter move.
 */
package com.drametec.spintoearn.Custom_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.drametec.spintoearn.How_To_Use.HowToUseActivity;
import com.drametec.spintoearn.R;
import com.drametec.spintoearn.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NoInternetDialogTest {

    @Test
    public void offlineScreenOffersTryAgainAndCancel() {
        TestData.offline();
        // A counter at 0 would count up to 1 if the ad step ran, which the later asserts use as a
        // signal.
        TestData.setAdCounter(0);
        Robolectric.buildActivity(HowToUseActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No Internet connection, please try again later.",
                ((TextView) dialog.findViewById(R.id.messageTxt)).getText().toString());
        TestData.click(dialog.findViewById(R.id.cancelButton));
        assertFalse(dialog.isShowing());
        // Cancel leaves the counter untouched.
        assertEquals(0, TestData.adCounter());

        // still offline: Try again checks again and asks once more
        Robolectric.buildActivity(HowToUseActivity.class).setup();
        dialog = ShadowDialog.getLatestDialog();
        // Still offline, Try again replaces the dialog with a new one, and the counter stays at 0.
        TestData.click(dialog.findViewById(R.id.tryagainButton));
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(0, TestData.adCounter());

        ConnectivityManager manager = (ConnectivityManager) TestData.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so the next check succeeds.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog = ShadowDialog.getLatestDialog();
        TestData.click(dialog.findViewById(R.id.tryagainButton));
        assertFalse(dialog.isShowing());
        // With a network the dialog closes and the counter goes from 0 to 1.
        assertEquals(1, TestData.adCounter());
    }
}
