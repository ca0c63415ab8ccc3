package com.drametec.spintoearn.SignIn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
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

    final FirebaseDatabase database = FirebaseDatabase.getInstance();
    final DatabaseReference table_user = database.getReference(Constants.USERDETAIL);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);

        mDialog = new ProgressDialog(SignInActivity.this);
        mDialog.setMessage("Please Waiting...");
        mDialog.setCancelable(false);
    }

    @OnClick(R.id.btn_sign_in)
    public void onViewClicked() {
        if(validField())
        {
            methodCall();
        }
    }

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

    private void methodCall() {
        if (CheckNetwork.isInternetAvailable(this)) {
            mDialog.show();
            final String mobileNumber = edtMobileNumber.getText().toString().trim();
            final String password = edtPassword.getText().toString().trim();
            table_user.child(mobileNumber).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    mDialog.hide();
                    UserDetail userDetail;
                    if (dataSnapshot.exists()) {
                        userDetail = dataSnapshot.getValue(UserDetail.class);
                        if (!password.equals(userDetail.getPassword())) {
                            edtPassword.setError("Wrong password");
                            return;
                        }
                    } else {
                        userDetail = new UserDetail(edtName.getText().toString().trim(),
                                edtEmail.getText().toString().trim(), mobileNumber, password, 0);
                        table_user.child(mobileNumber).setValue(userDetail);
                    }
                    signIn(userDetail);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    mDialog.hide();
                }
            });
        } else {
            Toast.makeText(SignInActivity.this, "Please check your connection !!", Toast.LENGTH_SHORT).show();
        }
    }

    private void signIn(UserDetail userDetail) {
        if (new DBHelper(this).getUserInfo(userDetail.getMobileNo()).size() == 0) {
            UserDetailQuery.SqlDatabaseInsertValue(this, userDetail);
        }
        // the stored row carries the SQLite id that later updates use
        UserDetailQuery.SqlDatbaseGetDataValue(this, userDetail);
        UserDetail user = Constants.currentUserDetail;

        new SessionManager(getApplicationContext()).createLoginSession(String.valueOf(user.getId()), user.getMobileNo(), user.getName());
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(Constants.KEY_LOGIN_STATUS, true).commit();

        startActivity(new Intent(SignInActivity.this, DashboardActivity.class));
        finish();
    }
}
