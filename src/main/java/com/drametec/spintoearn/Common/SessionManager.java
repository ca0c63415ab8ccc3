/*
 * Wraps the private "User" shared preferences, which hold a login flag with the user's id, phone
 * number and name, plus the interstitial ad counter. One editor made in the constructor serves
 * every write, and each write ends with commit. logoutUser wipes the whole file, counter included,
 * before sending the user to SignInActivity. checkLogin does the same redirect only when the flag
 * is unset.
 */
package com.drametec.spintoearn.Common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.drametec.spintoearn.SignIn.SignInActivity;

import java.util.HashMap;

public class SessionManager {

        private static final String PREF_NAME = "User";
        private static final String IS_LOGIN = "IsLoggedIn";
        public static final String KEY_USER_NAME = "User_name";
        public static final String KEY_PHONE_NUMBER = "Phone_number";
        public static final String KEY_ID = "ID";
         public static final String KEY_USER_INFO_ID="id";
        /**
         * Key for the ad counter; AccountInfoActivity reads it through getCounterDetails and
         * writes it through setInterstitialAdsCounter.
         */
        public static final String INTERSTITIAL_ADS_COUNTER ="1";

        SharedPreferences pref;

        SharedPreferences.Editor editor;

        Context _context;

        int PRIVATE_MODE = Context.MODE_PRIVATE;

        public SessionManager(Context context) {
            this._context = context;
            pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
            editor = pref.edit();
        }

        /**
         * Returns a one-entry map, and an unset counter reads as COUNTERCHECK.
         */
        public HashMap<String, Integer> getCounterDetails() {

            HashMap<String, Integer> counter = new HashMap();
            counter.put(INTERSTITIAL_ADS_COUNTER, pref.getInt(INTERSTITIAL_ADS_COUNTER, Constants.COUNTERCHECK));
            return counter;
        }

        public void setInterstitialAdsCounter(int counter) {

            editor.putInt(INTERSTITIAL_ADS_COUNTER, counter);
            // commit writes to disk synchronously before returning.
            editor.commit();
        }

        public void createLoginSession(String id, String Phone_number, String User_name) {
            editor.putBoolean(IS_LOGIN, true);
            editor.putString(KEY_USER_INFO_ID, id);
            editor.putString(KEY_PHONE_NUMBER, Phone_number);
            editor.putString(KEY_USER_NAME, User_name);
            editor.commit();
        }

        public void checkLogin() {
            if (!this.isLoggedIn()) {
                Intent i = new Intent(_context, SignInActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK is required when _context is not an Activity, such as the application
                // context AccountInfoActivity passes to this class.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _context.startActivity(i);
            }
        }

        public HashMap<String, String> getUserDetails() {
            HashMap<String, String> user = new HashMap();
              // Missing values come back as null entries rather than absent keys.
              user.put(KEY_USER_INFO_ID, pref.getString(KEY_USER_INFO_ID, null));
            user.put(KEY_PHONE_NUMBER, pref.getString(KEY_PHONE_NUMBER, null));
            user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));
            return user;
        }

        public void logoutUser() {
            // Clearing removes every key, so afterwards isLoggedIn is false and the ad counter
            // reads as COUNTERCHECK again.
            editor.clear();
            editor.commit();
            Intent i = new Intent(_context, SignInActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }

        public boolean isLoggedIn() {
            return pref.getBoolean(IS_LOGIN, false);
        }
    }
