/*
 * Collects name, email, mobile number and password, and on a click checks that every field is
 * filled and that a network is up before one Firebase read of the user record keyed by the trimmed
 * mobile number. A found record's stored salted hash is recomputed from the typed password and
 * compared. A missing record becomes a new user with a freshly salted hash, written to Firebase.
 * After a match or a registration, signIn makes sure a local SQLite row exists, reloads it, opens
 * a session, sets the login flag and replaces this screen with the dashboard.
 */
package com.drametec.spintoearn.SignIn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.Common.SessionManager;
import com.drametec.spintoearn.DashBoard.DashboardActivity;
import com.drametec.spintoearn.DatabaseQuery.UserDetailQuery;
import com.drametec.spintoearn.R;
import com.drametec.spintoearn.db.DBHelper;
import com.drametec.spintoearn.model.UserDetail;
import com.drametec.spintoearn.network.CheckNetwork;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Signs in a known mobile number with its password, or registers a new one, then opens the
 * dashboard.
 */
public class SignInActivity extends AppCompatActivity {

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_mobile_number)
    EditText edtMobileNumber;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_sign_in)
    LinearLayout btnSignIn;

    ProgressDialog mDialog;

    /**
     * Built when the activity object is constructed, so the reference exists before onCreate;
     * every read and write below goes to a child named by the mobile number.
     */
    final FirebaseDatabase database = FirebaseDatabase.getInstance();
    final DatabaseReference table_user = database.getReference(Constants.USERDETAIL);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);

        // Not cancelable, so the form cannot be used again while the Firebase read is pending;
        // both listener callbacks dismiss it.
        mDialog = new ProgressDialog(SignInActivity.this);
        mDialog.setMessage("Please Waiting...");
        mDialog.setCancelable(false);
    }

    @OnClick(R.id.btn_sign_in)
    public void onViewClicked() {
        if(validField())
        {
            signInOrRegister();
        }
    }

    /**
     * Checks fields in screen order and stops at the first empty one, so only that field gets an
     * error: with the name filled and the mobile number empty, the password is left unmarked even
     * if it is empty too. Length counts spaces, so a field holding only spaces passes here though
     * it is trimmed later.
     */
    private boolean validField() {
        boolean result=false;

        if(edtName.length()==0){
            edtName.setError("Please enter your name");
        }
        else if(edtEmail.length()==0){
            edtEmail.setError("Please enter your email address");
        }
        else if(edtMobileNumber.length()==0){
            edtMobileNumber.setError("Please enter mobile number");
        }
        else if(edtPassword.length()==0){
            edtPassword.setError("Please enter password");
        }
        else {
            result=true;
        }
        return result;
    }

    private void signInOrRegister() {
        // Offline, nothing is read and only a toast is shown; the screen stays open.
        if (CheckNetwork.isInternetAvailable(this)) {
            mDialog.show();
            // The trimmed values serve both as the Firebase key and as the hash input, so "
            // secret" and "secret" sign in the same.
            final String mobileNumber = edtMobileNumber.getText().toString().trim();
            final String password = edtPassword.getText().toString().trim();
            table_user.child(mobileNumber).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Dismissed before any branch, so it also closes on a wrong password.
                    mDialog.dismiss();
                    UserDetail userDetail;
                    if (dataSnapshot.exists()) {
                        userDetail = dataSnapshot.getValue(UserDetail.class);
                        String stored = userDetail.getPassword();
                        // A null stored value counts as wrong before split is reached. Otherwise
                        // the salt is the text before the first colon, and since Base64 has no
                        // colon that is the whole salt. The typed password is hashed with it and
                        // the full "salt:hash" strings are compared, so a match needs the same
                        // salt and the same derived key.
                        if (stored == null || !stored.equals(hashPassword(password, stored.split(":")[0]))) {
                            edtPassword.setError("Wrong password");
                            return;
                        }
                    } else {
                        // Registration: a new random salt per user, so two users with the same
                        // password get different stored values.
                        userDetail = new UserDetail(edtName.getText().toString().trim(),
                                edtEmail.getText().toString().trim(), mobileNumber, hashPassword(password, newSalt()), 0);
                        table_user.child(mobileNumber).setValue(userDetail);
                    }
                    // Reached only for a matching password or a new registration; a wrong password
                    // has already returned.
                    signIn(userDetail);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On a cancelled read the dialog closes and the user stays on the form.
                    mDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(SignInActivity.this, "Please check your connection !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The form a password is kept in, here and in Firebase: "salt:hash", PBKDF2 over the password
     * with that salt. A stored form's own salt is the part before the colon.
     */
    private static String hashPassword(String password, String salt) {
        try {
            // 10000 iterations and a 256-bit key give 32 bytes, which become 44 Base64 characters
            // without line breaks; with the 24-character salt and the colon the stored form is 69
            // characters.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded();
            return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wrapped in an unchecked exception so the listener callback that calls this need not
            // declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 16 random bytes encode to 24 Base64 characters, none of them a colon, so the separator stays
     * unambiguous.
     */
    private static String newSalt() {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP);
    }

    private void signIn(UserDetail userDetail) {
        // Inserts only when no local row has this mobile number. Signing in again on the same
        // device keeps one row, while a user known to Firebase but new to this device gets its
        // Firebase values, points included, copied in.
        if (new DBHelper(this).getUserInfo(userDetail.getMobileNo()).size() == 0) {
            UserDetailQuery.SqlDatabaseInsertValue(this, userDetail);
        }
        // the stored row carries the SQLite id that later updates use
        UserDetailQuery.SqlDatabaseGetDataValue(this, userDetail);
        // Taken only after the reload, so the session's id and name come from the local row.
        UserDetail user = Constants.currentUserDetail;

        new SessionManager(getApplicationContext()).createLoginSession(String.valueOf(user.getId()), user.getMobileNo(), user.getName());
        // commit writes synchronously, so the flag is saved before the dashboard starts.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(Constants.KEY_LOGIN_STATUS, true).commit();

        startActivity(new Intent(SignInActivity.this, DashboardActivity.class));
        // Finishing removes sign-in from the back stack, so Back on the dashboard does not return
        // here.
        finish();
    }
}
