/*
 * Logs each refreshed Firebase instance ID token under the REG_TOKEN tag; the token is neither
 * stored nor sent anywhere in this code.
 */
package com.drametec.spintoearn.FirebaseService;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseService extends FirebaseInstanceIdService {

    private static final String Reg_Token ="REG_TOKEN" ;

    @Override
    public void onTokenRefresh() {
            String refreshedToken= FirebaseInstanceId.getInstance().getToken();
        Log.d(Reg_Token,refreshedToken);
    }

}
