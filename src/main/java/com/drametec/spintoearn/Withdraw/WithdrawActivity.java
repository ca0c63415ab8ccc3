/*
 * Lets the user request a payout of their whole wallet balance through one of three payment
 * options. onCreate reads the shared current user from Constants, shows the balance, and reveals
 * the payment buttons and a message field when the balance is at least 50000. A button click asks
 * for confirmation. On Yes, if a network is connected, a WithdrawAmount record is written to the
 * Firebase withdraw node, the local wallet point is set to zero and stored through
 * UserDetailQuery, and the screen closes. Ads load whenever the NoInternetDialog check passes,
 * both on create and on retry.
 */
package com.drametec.spintoearn.Withdraw;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.Common.SessionManager;
import com.drametec.spintoearn.Custom_dialog.NoInternetDialog;
import com.drametec.spintoearn.DatabaseQuery.UserDetailQuery;
import com.drametec.spintoearn.R;
import com.drametec.spintoearn.model.UserDetail;
import com.drametec.spintoearn.model.WithdrawAmount;

import java.text.DecimalFormat;

public class WithdrawActivity extends AppCompatActivity implements NoInternetDialog.internetDialogInterface {

    @BindView(R.id.txt_message)
    LinearLayout txtMessage;
    @BindView(R.id.btn_paytm)
    LinearLayout btnPaytm;
    @BindView(R.id.btn_google_tez)
    LinearLayout btnGoogleTez;
    @BindView(R.id.btn_paypal)
    LinearLayout btnPaypal;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.txt_earn_point)
    TextView txtEarnPoint;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    Double UserEarningPoint;
    InterstitialAd mInterstitialAd;
    private AdView bottomAdView;
    SessionManager sessionManager;
    NoInternetDialog noNetDialog;
    String userEmailAddress;
    String name;
    String phoneNumber;
    String user_id;
    FirebaseDatabase database;
    /**
     * Node that holds the withdraw requests; each request is written as a new child under it.
     */
    DatabaseReference withdraws;
    int total_point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Withdraw Amount  \uD83D\uDC48");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //--------No internet conection class ------------------------------------------------------
        noNetDialog = new NoInternetDialog(this, this);
        //checking internet, ads are shown only when connected
        checkInternetConnection();
        //----------initialize firebase--------------------------------------------------------------
        database = FirebaseDatabase.getInstance();
        withdraws = database.getReference(Constants.WITHDRAW);
        // Read once here and used as the prefix of every request key sent from this screen.
        phoneNumber = Constants.currentUserDetail.getMobileNo();

        //checking wallet point if it is at least 50000 then show payment option----------------
        ShowPaymentGateway();

        //setting user earning point
        txtEarnPoint.setText("Earned Point ≈ " + new DecimalFormat("##,##,##,##,###").format(Math.round(Constants.currentUserDetail.getWalletPoint())));
    }

    /**
     * This only ever reveals views; a balance of 49999 leaves the buttons and message as the
     * layout defines them, while 50000 shows them and hides the notice.
     */
    private void ShowPaymentGateway() {
        if (Constants.currentUserDetail.getWalletPoint() >= 50000) {
            btnGoogleTez.setVisibility(View.VISIBLE);
            btnPaypal.setVisibility(View.VISIBLE);
            btnPaytm.setVisibility(View.VISIBLE);
            txtMessage.setVisibility(View.GONE);
            edtMessage.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each button maps to a gateway label that appears in the confirmation text and is stored in
     * the request.
     */
    @OnClick({R.id.btn_paytm, R.id.btn_google_tez, R.id.btn_paypal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_paytm:
                SendDataFireBase("Paytm");
                break;
            case R.id.btn_google_tez:
                SendDataFireBase("Google Tez");
                break;
            case R.id.btn_paypal:
                SendDataFireBase("Paypal");
                break;
        }
    }

    /**
     * Nothing is sent until Yes is tapped; No just closes the dialog.
     */
    private void SendDataFireBase(final String gatewayName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("confirmation..");
        builder.setMessage("Are you sure Payment Mode " + gatewayName);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sendWithdrawRequest(gatewayName);
            }

        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }

        });

        builder.show();


    }

    private void sendWithdrawRequest(String gatewayName) {

        // Connectivity is checked again at confirmation time, so with no network only a toast
        // appears and the balance is left unchanged.
        if (isConnectedToInternet(getBaseContext())) {
            ProgressDialog mDialog = new ProgressDialog(this);
            mDialog.setMessage("Please Waiting...");
            mDialog.show();

            // The requested amount is the full current wallet point, and the note is the trimmed
            // message text.
            WithdrawAmount withdrawAmount = new WithdrawAmount(Constants.currentUserDetail.getName(),
                    Constants.currentUserDetail.getEmailAddress(),
                    Constants.currentUserDetail.getMobileNo(),
                    gatewayName, Constants.currentUserDetail.getWalletPoint(),edtMessage.getText().toString().trim());

            //--get current timestamp
            String order_number = String.valueOf(System.currentTimeMillis());
            // The key joins the phone number and the current time in milliseconds, so two requests
            // from one user get different keys when made in different milliseconds. setValue is
            // started without waiting for its result, and the next steps run at once.
            withdraws.child(phoneNumber + "_" + order_number)
                    .setValue(withdrawAmount);
            // This is the shared Constants.currentUserDetail object itself, so other screens
            // reading it also see zero afterwards.
            UserDetail userDetail = Constants.currentUserDetail;
            userDetail.setWalletPoint(0);
            UserDetailQuery.SqlDatabaseUpdateValue(this, userDetail);

            // Every step above runs synchronously on the main thread, so the progress dialog is
            // dismissed right after it is shown.
            mDialog.dismiss();
            finish();
        } else {
            Toast.makeText(WithdrawActivity.this, "Please check your connection !!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    //--check internet connection-----------------------------------------------------------------------------------
    public static boolean isConnectedToInternet(Context context) {
        // Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. A null
        // manager, a null array or no connected entry gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] informations = connectivityManager.getAllNetworkInfo();
            if (informations != null) {
                for (int i = 0; i < informations.length; i++) {
                    if (informations[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void onRetryClick(View v) {
        checkInternetConnection();
    }


    /**
     * Ads are requested only when NoInternetDialog reports a connection.
     */
    private boolean checkInternetConnection() {
        if (noNetDialog.checkInternetConnection()) {
            //check internet connection oky
            showAdd();
            return true;
        }
        return false;
    }

    void loadInterAdd() {
        sessionManager = new SessionManager(getApplicationContext());
        // The counter is kept in SessionManager. The interstitial loads only when the counter
        // equals Constants.COUNTERCHECK, which resets it to 0; any other value is incremented.
        // With a check value of N, starting from 0, the ad loads on every (N+1)th call.
        Integer value_counter = sessionManager.getCounterDetails().get(SessionManager.INTERSTITIAL_ADS_COUNTER);


        if (value_counter == Constants.COUNTERCHECK) {

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // The listener shows the ad as soon as it finishes loading.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

            sessionManager.setInterstitialAdsCounter(0);
        } else {
            sessionManager.setInterstitialAdsCounter(value_counter + 1);
        }
    }

    void showAdd() {

        loadBannerAdd();
        loadInterAdd();
    }

    private void showInterstitial() {
        // Guards against the listener firing before the ad is ready to show.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    void loadBannerAdd() {

        // The banner is looked up only here, so bottomAdView stays null until a connection check
        // passes; that is why the lifecycle methods below check for null.
        bottomAdView = findViewById(R.id.bottomAdView);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomAdRequest);


    }

    @Override
    public void onPause() {
        // Pause, resume and destroy reach the banner only after loadBannerAdd has found it.
        if (bottomAdView != null) {
            bottomAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bottomAdView != null) {
            bottomAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }

        super.onDestroy();
    }
}
