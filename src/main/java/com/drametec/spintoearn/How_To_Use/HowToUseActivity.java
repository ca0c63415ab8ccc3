/*
 * Shows the how-to-use screen with a toolbar and an options menu, and loads ads around it. After a
 * passing connection check, at creation or on retry from NoInternetDialog, it loads a bottom
 * banner and steps a stored interstitial counter. A full-screen ad is requested when that counter
 * reaches Constants.COUNTERCHECK. The up arrow finishes the activity, and the lifecycle overrides
 * drive the banner once it has been loaded.
 */
package com.drametec.spintoearn.How_To_Use;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.Common.SessionManager;
import com.drametec.spintoearn.Custom_dialog.NoInternetDialog;
import com.drametec.spintoearn.R;

public class HowToUseActivity extends AppCompatActivity implements NoInternetDialog.internetDialogInterface{
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    NoInternetDialog noNetDialog;
    private AdView bottomAdView;
    InterstitialAd mInterstitialAd;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        ButterKnife.bind(this);
        noNetDialog = new NoInternetDialog(this, this);
        // This must follow setContentView, since a passing check looks up the banner view by id.
        checkInternetConnection();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("How To Use  \uD83D\uDC48");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.how_to_use, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == android.R.id.home) {
            // The home id is the toolbar's up arrow. Finishing here closes the screen, and the
            // call still falls through to the superclass handler.
            finish();
        }
        int id = item.getItemId();
        if (id == R.id.action_youtube) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRetryClick(View v) {
        checkInternetConnection();
    }

    /**
     * Returns whether the dialog reports a connection, and loads ads only in that case. Each
     * passing check, retries included, also advances the interstitial counter.
     */
    private boolean checkInternetConnection() {
        if (noNetDialog.checkInternetConnection()) {
            showAdd();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shares the INTERSTITIAL_ADS_COUNTER entry with the other activities. Below
     * Constants.COUNTERCHECK it only increments; at that value it requests an interstitial and
     * resets to 0. Counting from 0, one ad is therefore requested per COUNTERCHECK + 1 calls.
     */
    void loadInterAdd(){
        sessionManager=new SessionManager(getApplicationContext());
        Integer value_counter= sessionManager.getCounterDetails().get(SessionManager.INTERSTITIAL_ADS_COUNTER);
        if (value_counter==Constants.COUNTERCHECK) {

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // Showing from onAdLoaded waits for the request to finish, and showInterstitial still
            // checks isLoaded before calling show.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            sessionManager.setInterstitialAdsCounter(0);
        }
        else {
            sessionManager.setInterstitialAdsCounter(value_counter+1);
        }
    }

    void showAdd(){
        loadBannerAdd();
        loadInterAdd();
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * bottomAdView is set only here, so until a connection check passes, the null checks in the
     * lifecycle overrides skip the banner.
     */
    void loadBannerAdd(){
        bottomAdView= findViewById(R.id.bottomAdView);
        AdRequest bottomAdRequest=new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomAdRequest);
    }

    @Override
    public void onPause() {
        if (bottomAdView != null) {
            bottomAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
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
