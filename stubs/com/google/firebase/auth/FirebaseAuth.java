/*
 * Stand-in for the Firebase sign-in service, which is not rebuilt: the app only takes the
 * instance.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
