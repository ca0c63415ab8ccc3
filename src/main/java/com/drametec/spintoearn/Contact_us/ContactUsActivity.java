/*
 * Lets the user send a mobile number and a message, which are stored as a new child under the
 * Constants.CONTACT node of the Firebase Realtime Database. onCreate first runs the shared
 * connectivity check in NoInternetDialog. When that check passes, a bottom banner and a
 * counter-gated interstitial ad are loaded; otherwise a retry dialog appears, and its retry button
 * calls back into onRetryClick. Submitting goes through validField, then sendContact, which checks
 * connectivity again on its own before writing and closing the screen.
 */
package com.drametec.spintoearn.Contact_us;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.drametec.spintoearn.R;

/**
 * Implements the dialog's retry callback so that the no-internet dialog can rerun this screen's
 * connectivity check.
 */
public class ContactUsActivity extends AppCompatActivity implements NoInternetDialog.internetDialogInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.edt_mobile_number)
    EditText edtMobileNumber;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.btn_submit)
    LinearLayout btnSubmit;

    FirebaseDatabase database;
    DatabaseReference contacts;
    Contact contact = new Contact();

    /**
     * Stays null until loadBannerAdd runs, which happens only after a connectivity check passes;
     * the lifecycle methods below rely on that null check.
     */
    private AdView bottomAdView;
    SessionManager sessionManager;
    InterstitialAd mInterstitialAd;
    NoInternetDialog noNetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);

        // The dialog must exist before checkInternetConnection runs, because that check calls into
        // it.
        noNetDialog=new NoInternetDialog(this,this);
        checkInternetConnection();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Contact Us  \uD83D\uDC48");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        database = FirebaseDatabase.getInstance();
        // Each submission becomes a child of this node, keyed by a timestamp in sendContact.
        contacts = database.getReference(Constants.CONTACT);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if(validField())
        {
            sendContact();
        }
    }

    /**
     * Checks the fields in order and flags only the first empty one; with both fields empty, only
     * the mobile field gets an error.
     */
    private boolean validField() {
        boolean result=false;

        // length counts raw characters, so an input of only spaces passes here even though
        // sendContact trims it to an empty string.
        if(edtMobileNumber.length()==0){
            edtMobileNumber.setError("Please enter mobile number");
        }
        else if(edtMessage.length()==0){
            edtMessage.setError("Please enter your euery");
        }
        else {
            result=true;
        }
        return result;
    }

    private void sendContact() {
        // Checks connectivity again at submit time, because the startup check only shows a dialog
        // and does not block the form.
        if (isConnectedToInternet(getBaseContext())) {
            final ProgressDialog mDialog = new ProgressDialog(ContactUsActivity.this);
            mDialog.setMessage("Please Waiting...");
            mDialog.show();
            Contact contact = new Contact(edtMobileNumber.getText().toString().trim(),
                    edtMessage.getText().toString().trim());
            // The key is the current time in milliseconds as a string, so two submissions in the
            // same millisecond share a key and the later one replaces the earlier.
            String order_number = String.valueOf(System.currentTimeMillis());
            contacts.child(order_number)
                    .setValue(contact);
            // The dialog is dismissed as soon as setValue returns, and the screen then closes.
            mDialog.dismiss();
            finish();
        } else {
            Toast.makeText(ContactUsActivity.this, "Please check your connection !!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns true as soon as any reported network is in the CONNECTED state. It returns false
     * when the system service is null, when the network list is null, or when no entry is
     * connected.
     */
    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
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
     * Returns true and loads both ads when NoInternetDialog finds a connection. Otherwise the
     * dialog is already showing and this returns false.
     */
    private boolean checkInternetConnection() {
        boolean result=false;
        if (noNetDialog.checkInternetConnection()){
            showAdd();
            result=true;
        }
        return result;
    }

    /**
     * Uses a persisted counter so that not every call loads an interstitial. When the stored value
     * equals Constants.COUNTERCHECK, it loads an ad and resets the counter to 0; otherwise it
     * stores value + 1. Starting from 0, that means one ad per COUNTERCHECK + 1 calls.
     */
    void loadInterAdd(){
        sessionManager = new SessionManager(getApplicationContext());
        Integer value_counter=sessionManager.getCounterDetails().get(SessionManager.INTERSTITIAL_ADS_COUNTER);

        if(value_counter==Constants.COUNTERCHECK) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Begin loading your interstitial.
            mInterstitialAd.loadAd(adRequest);
            // The ad is shown from the loaded callback, so it appears only once loading has
            // finished.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            sessionManager.setInterstitialAdsCounter(0);
        }else{
            sessionManager.setInterstitialAdsCounter(value_counter+1);
        }
    }

    void showAdd() {
        loadBannerAdd();
        loadInterAdd();
    }

    private void showInterstitial() {
        // Guards against showing an ad that has not finished loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    void loadBannerAdd(){
        bottomAdView = findViewById(R.id.bottomAdView);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomAdRequest);
    }

    @Override
    public void onPause() {
        // The banner exists only if a connectivity check passed, so each lifecycle forward checks
        // it first.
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
