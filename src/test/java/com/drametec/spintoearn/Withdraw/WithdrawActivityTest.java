/*
 * Drives WithdrawActivity for users stored by TestData.signedIn with given wallet points. The
 * tests check the points shown, which views appear below and at 50,000 points, and what a
 * confirmed gateway click does online and offline. A confirmed request is read back from the
 * in-memory Firebase under withdraw/<mobile>_<time>, and the wallet is read from the local store.
 */
package com.drametec.spintoearn.Withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.drametec.spintoearn.TestData;
import com.drametec.spintoearn.model.WithdrawAmount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * Clicks a gateway button and then the positive button of the newest dialog, so it assumes the
     * first click opens an AlertDialog; TestData.click idles the main looper after each click.
     */
    private static void confirm(View gateway) {
        TestData.click(gateway);
        TestData.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void gatewayWritesTheRequestAndEmptiesTheWallet() {
        TestData.signedIn("9400000001", 52000);
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals("Earned Point ≈ 52,000", activity.txtEarnPoint.getText().toString());
        assertEquals(View.VISIBLE, activity.btnPaytm.getVisibility());
        assertEquals(View.VISIBLE, activity.edtMessage.getVisibility());
        assertEquals(View.GONE, activity.txtMessage.getVisibility());

        activity.edtMessage.setText("upi 42");
        // This is taken before the click, so the time in the request's key lies between this value
        // and the end of the search, which firebaseKeyedByTime walks one millisecond at a time.
        long before = System.currentTimeMillis();
        confirm(activity.btnGoogleTez);
        WithdrawAmount request = TestData.firebaseKeyedByTime("withdraw/9400000001_", before, WithdrawAmount.class);
        assertEquals("52000", request.getAmount());
        assertEquals("Google Tez", request.getGatewayName());
        assertEquals("upi 42", request.getMessage());
        assertEquals(0, TestData.stored("9400000001").getWalletPoint());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gatewaysShowFromFiftyThousandPoints() {
        TestData.signedIn("9400000002", 49999);
        WithdrawActivity below = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals(View.VISIBLE, below.txtMessage.getVisibility());
        assertEquals(View.GONE, below.btnPaypal.getVisibility());

        // The values 49,999 and 50,000 bracket the limit: below it the message shows and the
        // gateways hide, and at it the two swap.
        TestData.signedIn("9400000003", 50000);
        WithdrawActivity at = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals(View.GONE, at.txtMessage.getVisibility());
        assertEquals(View.VISIBLE, at.btnPaypal.getVisibility());
    }

    @Test
    public void offlineRequestOnlyToasts() {
        TestData.signedIn("9400000004", 60000);
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The network is cut after setup, so only the request sees no connection; the wallet keeps
        // its 60,000 points and the screen stays open.
        TestData.offline();
        confirm(activity.btnPaytm);
        assertEquals("Please check your connection !!", ShadowToast.getTextOfLatestToast());
        assertEquals(60000, TestData.stored("9400000004").getWalletPoint());
        assertFalse(activity.isFinishing());
    }
}
