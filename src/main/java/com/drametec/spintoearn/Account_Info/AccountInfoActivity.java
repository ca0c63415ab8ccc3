/*
 * Shows the signed-in user's name, earned points, game-life count and the total of their withdraw
 * records, and loads ads when a connection is found. Name and points come from the static
 * Constants.currentUserDetail, which must be set before this screen opens. Game life comes from
 * default shared preferences, and the total comes from a live Firebase query on the withdraw node.
 * A progress dialog opened in onCreate is hidden by the query's first callback, and onDestroy
 * detaches the listener that loadPendingAmount attached. Ads load through checkInternetConnection
 * at start and again on each retry from the no-internet dialog.
 */
package com.drametec.spintoearn.Account_Info;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.Common.SessionManager;
import com.drametec.spintoearn.Custom_dialog.NoInternetDialog;
import com.drametec.spintoearn.R;
import com.drametec.spintoearn.model.WithdrawAmount;

import java.text.DecimalFormat;

public class AccountInfoActivity extends AppCompatActivity implements NoInternetDialog.internetDialogInterface {

    ProgressDialog mDialog;

    /**
     * Stays null until loadBannerAdd runs, which only happens once a connection check succeeds, so
     * the lifecycle methods below test it for null first.
     */
    private AdView bottomAdView;

    SessionManager sessionManager;
    NoInternetDialog noNetDialog;

    FirebaseDatabase database;
    DatabaseReference withdrawList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    String phoneNumber;



    @BindView(R.id.txt_earn_point)
    TextView txtEarnPoint;

    @BindView(R.id.txt_game_lige)
    TextView txtGameLige;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_pending_amount)
    TextView txtPendingAmount;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
/**
 * Running total of the matching withdraw amounts, rebuilt from zero on each data change.
 */
Double pendingAmount= 0.0;
    InterstitialAd mInterstitialAd;
    /**
     * Query and listener are kept as fields so onDestroy can detach exactly the listener attached
     * in loadPendingAmount.
     */
    Query withdrawQuery;
    ValueEventListener withdrawListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);

        ButterKnife.bind(this);
        // The dialog stays up until the first withdraw query result arrives or the query is
        // cancelled; onDataChange and onCancelled hide it.
        mDialog = new ProgressDialog(AccountInfoActivity.this);
        mDialog.setMessage("Please Waiting...");
        mDialog.show();


            txtName.setText("Name : " + Constants.currentUserDetail.getName());
            // DecimalFormat uses only the last grouping interval of the pattern, so this groups by
            // threes: a wallet value of 1234567.6 rounds to 1234568 and prints as 1,234,568.
            txtEarnPoint.setText("Earned Point : "+new DecimalFormat("##,##,##,###").format(Math.round(Constants.currentUserDetail.getWalletPoint())));



        noNetDialog = new NoInternetDialog(this, this);
        // Runs after setContentView because a successful check calls loadBannerAdd, which looks up
        // the banner view in this layout.
        checkInternetConnection();

        database = FirebaseDatabase.getInstance();
        withdrawList = database.getReference(Constants.WITHDRAW);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Account Info  \ud83d\udc48");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read from default shared preferences, not SessionManager's "User" file; shows 0 when
        // nothing was stored under this key.
        int cash_life = PreferenceManager.getDefaultSharedPreferences(this).getInt(Constants.CASH_LIFE, 0);
        txtGameLige.setText("Game Life : "+cash_life);

        // Must run during onCreate, since onDestroy calls removeEventListener on withdrawQuery
        // without a null check.
        loadPendingAmount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadPendingAmount() {

        // Matches withdrawals on mobileNo. The listener stays attached, so the text keeps updating
        // while the activity lives; onDestroy removes it.
        withdrawQuery = withdrawList.orderByChild("mobileNo").equalTo(Constants.currentUserDetail.getMobileNo());
        withdrawQuery.addValueEventListener(withdrawListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // the listener fires again on every change, so the sum starts over each time
                pendingAmount = 0.0;
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    WithdrawAmount withdrawAmount = postSnapshot.getValue(WithdrawAmount.class);

                      // Example: records with amounts 50 and 25.5 sum to 75.5, which Math.round
                      // turns into 76 for display.
                      pendingAmount=pendingAmount + Double.valueOf(withdrawAmount.getAmount());

                }

                txtPendingAmount.setText("Pending Amount : "+new DecimalFormat("##,##,##,###").format(Math.round(pendingAmount)));
                // Called on every update; after the first one the dialog is already hidden.
                mDialog.hide();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                mDialog.hide();
            }
        });
    }
    @Override
    public void onRetryClick(View v) {
        checkInternetConnection();
    }

    private boolean checkInternetConnection() {
        boolean connect = false;
        if (noNetDialog.checkInternetConnection()) {
            connect = true;
            showAdd();
        }
        return connect;
    }

    void loadInterAdd(){

        sessionManager = new SessionManager(getApplicationContext());
        // When no counter is stored yet it defaults to COUNTERCHECK, so the first call on a fresh
        // preference file loads an interstitial.
        Integer value_counter = sessionManager.getCounterDetails().get(SessionManager.INTERSTITIAL_ADS_COUNTER);
        // The counter alternates: at 1 an ad loads and it resets to 0, and at 0 it only rises to
        // 1, so an interstitial loads on every second call, counted in the shared "User"
        // preferences rather than per screen.
        if (value_counter == Constants.COUNTERCHECK) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen)); // this is google interstitial add id
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            sessionManager.setInterstitialAdsCounter(0);
        } else {

            sessionManager.setInterstitialAdsCounter(value_counter + 1);
        }
    }


    void showAdd(){
        loadBannerAdd();
        loadInterAdd();
    }
    private void showInterstitial() {
        // Guards against showing before the load completes; onAdLoaded is the only caller here, so
        // the check normally passes.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    void loadBannerAdd(){
        // Banner Add
        bottomAdView = findViewById(R.id.bottomAdView);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomAdRequest);
    }


    @Override
    public void onPause() {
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
        // Detaching stops Firebase from calling onDataChange after the views and dialog are gone.
        withdrawQuery.removeEventListener(withdrawListener);
        super.onDestroy();
    }

}
