/*
 * Checks that the launcher entry resolves to SplashActivity and that, once started, it runs its
 * two animations, finishes by itself and opens a next screen chosen by the LOGIN_STATUS flag in
 * the default shared preferences. Both tests go through launchAndFollow, which returns the intent
 * the splash started; the first relies on the flag being unset, and the second sets it to true
 * before launching.
 */
package com.drametec.spintoearn.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import com.drametec.spintoearn.DashBoard.DashboardActivity;
import com.drametec.spintoearn.SignIn.SignInActivity;
import com.drametec.spintoearn.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the app from its launcher and follows it to its first screen. */
    private Intent launchAndFollow() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(TestData.context().getPackageName());
        ResolveInfo info = TestData.context().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(splash.translateAnim.hasStarted());
        assertTrue(splash.alphaAnim.hasStarted());
        // Polls at most 100 times with 100 ms sleeps, so the splash has about ten seconds of real
        // time to finish; the loop stops early once it is finishing.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        // getNextStartedActivity gives the intent the splash passed to startActivity, and the
        // callers read the target class from it.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherOpensSignInWithoutLogin() throws InterruptedException {
        Intent next = launchAndFollow();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("First screen: " + next.getComponent().getShortClassName());
    }

    @Test
    public void launcherOpensDashboardWhenLoggedIn() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(TestData.context()).edit().putBoolean("LOGIN_STATUS", true).commit();
        assertEquals(DashboardActivity.class.getName(), launchAndFollow().getComponent().getClassName());
    }
}
