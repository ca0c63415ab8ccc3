/*
 * Shows the gratitude screen with a toolbar and up arrow, and loads ads around it. On create and
 * on each retry from NoInternetDialog, a passing connection check loads a bottom banner and
 * advances a stored interstitial counter. A full-screen ad is requested only when that counter
 * reaches Constants.COUNTERCHECK. The lifecycle overrides forward pause, resume and destroy to the
 * banner once it exists.
 */
package com.drametec.spintoearn.Gratitude;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

public class GratitudeActivity extends AppCompatActivity implements NoInternetDialog.internetDialogInterface{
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
        setContentView(R.layout.activity_gratitiude);
        ButterKnife.bind(this);
        noNetDialog = new NoInternetDialog(this, this);
        // This must follow setContentView, since a passing check looks up the banner view by id.
        checkInternetConnection();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Gratitude  \uD83D\uDC48");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onRetryClick(View v) {
        checkInternetConnection();
    }

    private boolean checkInternetConnection() {
        if (noNetDialog.checkInternetConnection()) {
            showAdd();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Counts calls in the INTERSTITIAL_ADS_COUNTER entry shared with the other activities. Below
     * Constants.COUNTERCHECK it just adds one; on reaching that value it requests an interstitial
     * and resets to 0. Counting up from 0, an ad is therefore requested on every (COUNTERCHECK +
     * 1)th call.
     */
    void loadInterAdd(){
        sessionManager=new SessionManager(getApplicationContext());
        Integer value_counter= sessionManager.getCounterDetails().get(SessionManager.INTERSTITIAL_ADS_COUNTER);
        if (value_counter==Constants.COUNTERCHECK) {

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);


            // The ad is shown from the load callback, so it appears once the request finishes
            // rather than at once.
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
     * The field is assigned only here, so bottomAdView stays null and the lifecycle overrides do
     * nothing until a connection check has passed.
     */
    void loadBannerAdd() {
        bottomAdView = findViewById(R.id.bottomAdView);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomAdRequest);
    }


    @Override
    public void onPause() {
        // The banner is paused before the activity pauses, mirroring onResume, which resumes it
        // after the superclass.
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
