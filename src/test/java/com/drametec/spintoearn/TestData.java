package com.drametec.spintoearn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.Common.SessionManager;
import com.drametec.spintoearn.DatabaseQuery.UserDetailQuery;
import com.drametec.spintoearn.db.DBHelper;
import com.drametec.spintoearn.model.UserDetail;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/** Shared set-up of the tests: a signed-in user, the network state and reads of the Firebase replacement. */
public final class TestData {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a user as sign-in does and opens its session. */
    public static void signedIn(String mobile, long points) {
        Context context = context();
        UserDetailQuery.SqlDatabaseInsertValue(context, new UserDetail("Asha", "asha@example.com", mobile, "pw", points));
        UserDetail user = stored(mobile);
        new SessionManager(context).createLoginSession(String.valueOf(user.getId()), mobile, user.getName());
        Constants.currentUserDetail = user;
    }

    public static UserDetail stored(String mobile) {
        return new DBHelper(context()).getUserInfo(mobile).get(0);
    }

    /** Clicks as a person does: ButterKnife takes the next click only after the main looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).clearAllNetworks();
    }

    public static int adCounter() {
        return new SessionManager(context()).getCounterDetails().get(SessionManager.INTERSTITIAL_ADS_COUNTER);
    }

    public static void setAdCounter(int value) {
        new SessionManager(context()).setInterstitialAdsCounter(value);
    }

    /** The data at a Firebase path, or null. */
    public static <T> T firebase(String path, Class<T> type) {
        final DataSnapshot[] result = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                result[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return result[0].getValue(type);
    }

    /** The data at prefix + a time from before until now: the app keys such entries by the time of the write. */
    public static <T> T firebaseKeyedByTime(String prefix, long before, Class<T> type) {
        T value = null;
        for (long time = before; time <= System.currentTimeMillis() && value == null; time++) {
            value = firebase(prefix + time, type);
        }
        return value;
    }
}
