/*
 * Drives the sign-in form end to end. It registers a new mobile number, signs in again with the
 * right and the wrong password, and signs in on a device whose local database was deleted. It also
 * checks that the form stays put on an empty field or without a network. Results are read back
 * from the local database, Firebase, the session and the login flag.
 */
package com.drametec.spintoearn.SignIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.Common.SessionManager;
import com.drametec.spintoearn.DashBoard.DashboardActivity;
import com.drametec.spintoearn.TestData;
import com.drametec.spintoearn.db.DBHelper;
import com.drametec.spintoearn.model.UserDetail;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private SignInActivity signIn(String name, String mobile, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.edtName.setText(name);
        // An empty name also leaves the email empty; validation then stops at the name.
        activity.edtEmail.setText(name.isEmpty() ? "" : name + "@example.com");
        activity.edtMobileNumber.setText(mobile);
        activity.edtPassword.setText(password);
        TestData.click(activity.btnSignIn);
        return activity;
    }

    /**
     * True only when sign-in finished and the recorded start taken is the dashboard.
     */
    private static boolean openedDashboard(SignInActivity activity) {
        return activity.isFinishing() && shadowOf(activity).getNextStartedActivity().getComponent()
                .getClassName().equals(DashboardActivity.class.getName());
    }

    @Test
    public void newThenKnownMobileSignsIn() {
        assertTrue(openedDashboard(signIn("Ravi", "9100000001", "secret")));
        UserDetail stored = TestData.stored("9100000001");
        assertEquals("Ravi", stored.getName());
        // the password is kept as a salted hash, the same one locally and in Firebase
        assertFalse(stored.getPassword().contains("secret"));
        assertEquals(stored.getPassword(), TestData.firebase("userDetail/9100000001", UserDetail.class).getPassword());
        // The current user carries the local row's id, which the session is built from.
        assertEquals(stored.getId(), Constants.currentUserDetail.getId());
        assertEquals("9100000001", new SessionManager(TestData.context()).getUserDetails().get(SessionManager.KEY_PHONE_NUMBER));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(TestData.context()).getBoolean("LOGIN_STATUS", false));

        // A wrong password sets the error and leaves the screen open.
        SignInActivity wrong = signIn("Ravi", "9100000001", "guess");
        assertFalse(wrong.isFinishing());
        assertEquals("Wrong password", wrong.edtPassword.getError().toString());

        // the known user signs in again without a second local row
        assertTrue(openedDashboard(signIn("Ravi", "9100000001", "secret")));
        assertEquals(1, new DBHelper(TestData.context()).getUserInfo("9100000001").size());
    }

    @Test
    public void knownMobileOnANewDeviceKeepsItsPoints() {
        signIn("Mira", "9100000002", "pw");
        UserDetail saved = TestData.firebase("userDetail/9100000002", UserDetail.class);
        // Points are raised in Firebase only, then the local database is removed as if on a new
        // device.
        saved.setWalletPoint(700);
        FirebaseDatabase.getInstance().getReference("userDetail").child("9100000002").setValue(saved);
        TestData.context().deleteDatabase("KIDSdb.sqlite");

        assertTrue(openedDashboard(signIn("Mira", "9100000002", "pw")));
        // Sign-in copies the Firebase record, with its 700 points, into the new local row.
        assertEquals(700, TestData.stored("9100000002").getWalletPoint());
    }

    @Test
    public void emptyFieldOrOfflineStaysOnTheScreen() {
        SignInActivity empty = signIn("Ravi", "", "secret");
        assertEquals("Please enter mobile number", empty.edtMobileNumber.getError().toString());
        // Validation stops at the mobile number, so the password field gets no error.
        assertNull(empty.edtPassword.getError());
        assertFalse(empty.isFinishing());

        // Offline, nothing is read and only the connection toast appears.
        TestData.offline();
        SignInActivity offline = signIn("Ravi", "9100000003", "secret");
        assertEquals("Please check your connection !!", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
    }
}
