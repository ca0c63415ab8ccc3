/*
 * Checks that the account screen shows the signed-in user's name, points and game lives. It also
 * checks that the pending amount sums only that user's withdraw entries and updates when a new
 * entry is written.
 */
package com.drametec.spintoearn.Account_Info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.drametec.spintoearn.TestData;
import com.drametec.spintoearn.model.WithdrawAmount;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    @Test
    public void showsTheUserAndKeepsThePendingSumLive() {
        TestData.signedIn("9500000001", 4321);
        // The value 3 under key "1" is what the screen shows as game life.
        PreferenceManager.getDefaultSharedPreferences(TestData.context()).edit().putInt("1", 3).commit();
        DatabaseReference withdraw = FirebaseDatabase.getInstance().getReference("withdraw");
        // Two entries for this mobile number, 50000 and 51234, sum to 101,234; the entry for the
        // other number is left out.
        withdraw.child("9500000001_1").setValue(new WithdrawAmount("Asha", "a@b.c", "9500000001", "Paytm", 50000, ""));
        withdraw.child("9500000002_2").setValue(new WithdrawAmount("Other", "o@b.c", "9500000002", "Paytm", 70000, ""));
        withdraw.child("9500000001_3").setValue(new WithdrawAmount("Asha", "a@b.c", "9500000001", "Paypal", 51234, ""));

        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        // Runs queued main-thread work so the Firebase callbacks reach the views before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Name : Asha", activity.txtName.getText().toString());
        assertEquals("Earned Point : 4,321", activity.txtEarnPoint.getText().toString());
        assertEquals("Game Life : 3", activity.txtGameLige.getText().toString());
        assertEquals("Pending Amount : 101,234", activity.txtPendingAmount.getText().toString());

        // A later entry of 60000 raises the sum to 161,234 without reopening the screen, so the
        // screen keeps listening.
        withdraw.child("9500000001_4").setValue(new WithdrawAmount("Asha", "a@b.c", "9500000001", "Paytm", 60000, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pending Amount : 161,234", activity.txtPendingAmount.getText().toString());
    }
}
