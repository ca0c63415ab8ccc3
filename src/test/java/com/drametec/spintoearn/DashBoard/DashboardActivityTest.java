/*
 * Checks the dashboard in several ways. It shows the user's points and header details, and starts
 * each screen from both its tile and its drawer item. Back first closes an open drawer. The user
 * is written to Firebase only when the stored day differs from today. Sharing adds ten points,
 * sends a text intent and paces the ad, and logout asks first, then uploads the user, ends the
 * session and returns to sign-in.
 */
package com.drametec.spintoearn.DashBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.drametec.spintoearn.Account_Info.AccountInfoActivity;
import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.Common.SessionManager;
import com.drametec.spintoearn.Contact_us.ContactUsActivity;
import com.drametec.spintoearn.Gratitude.GratitudeActivity;
import com.drametec.spintoearn.How_To_Use.HowToUseActivity;
import com.drametec.spintoearn.R;
import com.drametec.spintoearn.SignIn.SignInActivity;
import com.drametec.spintoearn.Spin.SpinActivity;
import com.drametec.spintoearn.TestData;
import com.drametec.spintoearn.Withdraw.WithdrawActivity;
import com.drametec.spintoearn.model.UserDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Builds and runs the dashboard through resume, returning the live activity.
     */
    private static DashboardActivity dashboard() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Takes a recorded start off the activity's list, so repeated calls see different starts.
     */
    private static String started(DashboardActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndOpensEachScreen() {
        TestData.signedIn("9200000001", 1234);
        DashboardActivity activity = dashboard();
        // Points are shown with a thousands separator, so 1234 reads 1,234.
        assertEquals(" ≈ 1,234", activity.txtTotalEarnPoint.getText().toString());
        assertEquals("Asha", ((TextView) activity.navView.getHeaderView(0).findViewById(R.id.txt_user_name)).getText());
        assertEquals("9200000001", ((TextView) activity.navView.getHeaderView(0).findViewById(R.id.txt_phone_number)).getText());

        // The three arrays line up by index: each tile and each drawer item must start the screen
        // at the same position.
        int[] tiles = {R.id.layout_play_game, R.id.layout_withdraw, R.id.layout_account_info,
                R.id.layout_gratitude, R.id.layout_contact_us, R.id.layout_how_to_use};
        int[] items = {R.id.nav_game, R.id.nav_withdraw, R.id.nav_account_info,
                R.id.nav_gratitude, R.id.nav_contact_us, R.id.nav_how_to_use};
        Class<?>[] screens = {SpinActivity.class, WithdrawActivity.class, AccountInfoActivity.class,
                GratitudeActivity.class, ContactUsActivity.class, HowToUseActivity.class};
        for (int i = 0; i < screens.length; i++) {
            TestData.click(activity.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), started(activity));
            activity.navView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), started(activity));
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        TestData.signedIn("9200000002", 0);
        DashboardActivity activity = dashboard();
        // An array lets the anonymous listener record the last drawer state.
        final int[] drawerState = {-1};
        activity.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        // Opened without animation. Back must then start closing the drawer, which puts it into
        // settling, and leave the activity running.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        assertFalse(activity.isFinishing());

        // With the drawer closed, Back finishes the dashboard.
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void writesTheUserToFirebaseOncePerDay() {
        TestData.signedIn("9200000003", 40);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Key "0" holds the day of the month of the last write; when it matches today nothing is
        // written, so Firebase has no record.
        PreferenceManager.getDefaultSharedPreferences(TestData.context()).edit().putInt("0", today).commit();
        dashboard();
        assertNull(TestData.firebase("userDetail/9200000003", UserDetail.class));

        // today % 28 + 1 always differs from today: 5 gives 6, 28 gives 1, 31 gives 4. The
        // dashboard then writes the user with 40 points and stores today under the key.
        PreferenceManager.getDefaultSharedPreferences(TestData.context()).edit().putInt("0", today % 28 + 1).commit();
        dashboard();
        assertEquals(40, TestData.firebase("userDetail/9200000003", UserDetail.class).getWalletPoint());
        assertEquals(today, PreferenceManager.getDefaultSharedPreferences(TestData.context()).getInt("0", 0));
    }

    @Test
    public void shareTileAndItemAddTenPointsAndShare() {
        TestData.signedIn("9200000004", 5);
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = controller.get();
        // Set after setup, so the first share resets the counter from 1 to 0 and the second counts
        // it up to 1.
        TestData.setAdCounter(1);

        TestData.click(activity.layoutShare);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.drametec.spintoearn"));
        // Sharing adds ten points: 5 becomes 15, then 25 after the drawer item.
        assertEquals(15, TestData.stored("9200000004").getWalletPoint());
        assertEquals(0, TestData.adCounter());

        activity.navView.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(25, TestData.stored("9200000004").getWalletPoint());
        assertEquals(1, TestData.adCounter());

        // After stop and restart the label shows 25, not the 5 from creation, so the shown points
        // are refreshed when the screen returns.
        controller.pause().stop().restart().start().resume();
        assertEquals(" ≈ 25", activity.txtTotalEarnPoint.getText().toString());
    }

    @Test
    public void logoutAsksThenSignsOut() {
        TestData.signedIn("9200000005", 70);
        PreferenceManager.getDefaultSharedPreferences(TestData.context()).edit().putBoolean("LOGIN_STATUS", true).commit();
        DashboardActivity activity = dashboard();
        assertTrue(activity.getSupportActionBar() != null);

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; the dashboard stays.
        TestData.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Changed only in memory; the Firebase check at the end shows that logout uploads the
        // current user.
        Constants.currentUserDetail.setWalletPoint(90);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        TestData.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertEquals(SignInActivity.class.getName(), started(activity));
        // the session's own start of Sign-in came first, and keeps both of its flags
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(activity).getNextStartedActivity().getFlags());
        // The session no longer has a phone number and the login flag is off.
        assertNull(new SessionManager(TestData.context()).getUserDetails().get(SessionManager.KEY_PHONE_NUMBER));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(TestData.context()).getBoolean("LOGIN_STATUS", true));
        assertEquals(90, TestData.firebase("userDetail/9200000005", UserDetail.class).getWalletPoint());
    }
}
