/*
 * Checks that the service is registered for the instance-id refresh action in this package, and
 * that one start logs the current token under the tag REG_TOKEN.
 */
package com.drametec.spintoearn.FirebaseService;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.drametec.spintoearn.TestData;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseServiceTest {

    @Test
    public void tokenRefreshLogsTheToken() {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(TestData.context().getPackageName());
        // Resolving through the package manager shows that the manifest maps the action to this
        // service.
        ResolveInfo info = TestData.context().getPackageManager().resolveService(refresh, 0);
        assertEquals(MyFirebaseService.class.getName(), info.serviceInfo.name);

        // Creating the service and delivering one start command runs the refresh handling.
        Robolectric.buildService(MyFirebaseService.class, refresh).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ShadowLog.getLogsForTag("REG_TOKEN").get(0).msg);
    }
}
