/*
 * Runs a spinning-wheel screen. Tapping the wheel or its label spins the image by a random angle.
 * When the animation ends, the resting angle is mapped to a point band, shown in a toast and added
 * to the wallet of the shared Constants.currentUserDetail. The new balance is written through
 * UserDetailQuery and read back into that same shared field, and each credited spin also loads
 * ads. As on the other screens, a connection check from NoInternetDialog loads a bottom banner and
 * advances the stored interstitial counter.
 */
package com.drametec.spintoearn.Spin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.Common.SessionManager;
import com.drametec.spintoearn.Custom_dialog.NoInternetDialog;
import com.drametec.spintoearn.DatabaseQuery.UserDetailQuery;
import com.drametec.spintoearn.R;
import com.drametec.spintoearn.model.UserDetail;

import java.util.Random;

public class SpinActivity extends AppCompatActivity implements NoInternetDialog.internetDialogInterface {

    /**
     * Width unit of the score bands, on the doubled angle that currentNumber takes. Band edges sit
     * at multiples of 10 (5 degrees of the wheel), and each band spans 4 units (20 degrees).
     */
    private static final float FACTOR = 10f;
    @BindView(R.id.img_spinner)
    ImageView imgSpinner;

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.txt_textView)
    TextView txtTextView;

    Random random;
    /**
     * degree keeps the last spin's end angle between spins, and the score is read from it;
     * old_degree is used only as the start of the next animation.
     */
    int degree = 0, old_degree = 0;
    @BindView(R.id.img_nok)
    ImageView imgNok;
    NoInternetDialog noNetDialog;
    private AdView bottomAdView;
    InterstitialAd mInterstitialAd;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        ButterKnife.bind(this);

        //Spinner
        random = new Random();
        noNetDialog = new NoInternetDialog(this, this);
        // A passing check here loads ads at start; a failing one leaves them for onRetryClick.
        checkInternetConnection();
    }

    @OnClick({R.id.img_spinner, R.id.txt_textView})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_spinner:
                spin_rotate();
                break;

            case R.id.txt_textView:
                    spin_rotate();
                break;
        }
    }

    //Spinner Rotate

    private void spin_rotate() {
        // Starting from the previous end angle reduced modulo 360 keeps the wheel from jumping.
        // The view already rests at that angle, since a rotation by degree looks the same as one
        // by degree % 360.
        old_degree = degree % 360;
        // The end angle is 720 to 4319 degrees, so every spin turns at least two full times before
        // the remainder decides the score.
        degree = random.nextInt(3600) + 720;
        RotateAnimation rotateAnimation = new RotateAnimation(old_degree, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3600);
        // Without fill-after, the image would snap back to its unrotated drawing after the
        // animation and no longer match the angle that was scored.
        rotateAnimation.setFillAfter(true);
        // Decelerating makes the wheel slow down toward the end angle over the 3600 ms duration.
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blanks the text view and shows a waiting prompt on the label until the spin
                // ends.
                text.setText("");
                txtTextView.setText(" Watch...");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                txtTextView.setText(" Click\n here");
                // This is the same object as Constants.currentUserDetail, so setWalletPoint
                // changes the shared user directly; that field must be set before a spin finishes.
                UserDetail userDetail= Constants.currentUserDetail;
                // The input is twice the angle left to a full turn, between 2 and 720, so every
                // resting angle falls in a band. Example: degree 800 rests at 80, giving 560,
                // which falls in the 530–569 band worth 20. Degree 1000 rests at 280, giving 160,
                // in the 130–169 band worth 33.
                long currentSpinPoint=Long.parseLong(currentNumber((360 - (degree % 360))*2));
                // The try-again value "100", which currentNumber returns for negative input,
                // credits nothing, saves nothing and loads no ad.
                if (currentSpinPoint!=100){
                    userDetail.setWalletPoint(userDetail.getWalletPoint()+currentSpinPoint);
                    // Writes the new balance first, then reloads the stored row by mobile number
                    // into Constants.currentUserDetail, so later spins add to the saved value.
                    UserDetailQuery.SqlDatabaseUpdateValue(SpinActivity.this,userDetail);
                    UserDetailQuery.SqlDatabaseGetDataValue(SpinActivity.this,userDetail);
                    showAdd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imgSpinner.startAnimation(rotateAnimation);
    }

    /**
     * Maps a doubled angle to a point value through half-open bands of width 40, checked in turn.
     * Because the bands do not overlap, at most one of them assigns text and shows its toast. Each
     * band's lower edge is FACTOR times an odd number, so 10 to 49 gives 30, 50 to 89 gives 15,
     * and so on up to 690 to 729, which gives 10.
     */
    private String currentNumber(int degrees) {
        String text = "";
        if (degrees >= (FACTOR * 1) && degrees < (FACTOR * 5)) {
            {
                text = "30";
                Toast.makeText(SpinActivity.this, "Got 30 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 5) && degrees < (FACTOR * 9)) {
            {
                text = "15";
                Toast.makeText(SpinActivity.this, "Got 15 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 9) && degrees < (FACTOR * 13)) {
            {
                text = "20";
                Toast.makeText(SpinActivity.this, "Got 20 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 13) && degrees < (FACTOR * 17)) {
            {
                text = "33";
                Toast.makeText(SpinActivity.this, "Got 33 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 17) && degrees < (FACTOR * 21)) {
            {
                text = "23";
              Toast.makeText(SpinActivity.this, "Got 23 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 21) && degrees < (FACTOR * 25)) {
            {
                text = "21";
                Toast.makeText(SpinActivity.this, "Got 21 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 25) && degrees < (FACTOR * 29)) {
            {
                text = "26";
                Toast.makeText(SpinActivity.this, "Got 26 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 29) && degrees < (FACTOR * 33)) {
            {
                text = "36";
                Toast.makeText(SpinActivity.this, "Got 36 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 33) && degrees < (FACTOR * 37)) {
            {
                text = "18";
                Toast.makeText(SpinActivity.this, "Got 18 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 37) && degrees < (FACTOR * 41)) {
            {
                text = "14";
                Toast.makeText(SpinActivity.this, "Got 14 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 41) && degrees < (FACTOR * 45)) {
            {
                text = "43";
                Toast.makeText(SpinActivity.this, "Got 43 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }
        if (degrees >= (FACTOR * 45) && degrees < (FACTOR * 49)) {
            {
                text = "10";
                Toast.makeText(SpinActivity.this, "Got 10 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 49) && degrees < (FACTOR * 53)) {
            {
                text = "50";
                Toast.makeText(SpinActivity.this, "Got 50 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 53) && degrees < (FACTOR * 57)) {
            {
                text = "20";
                Toast.makeText(SpinActivity.this, "Got 20 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 57) && degrees < (FACTOR * 61)) {
            {
                text = "23";
                Toast.makeText(SpinActivity.this, "Got 23 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }


        if (degrees >= (FACTOR * 61) && degrees < (FACTOR * 65)) {
            {
                text = "30";
                Toast.makeText(SpinActivity.this, "Got 30 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        if (degrees >= (FACTOR * 65) && degrees < (FACTOR * 69)) {
            {
                text = "35";
                Toast.makeText(SpinActivity.this, "Got 35 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }

        // The top band also takes the largest input: degree 1080 rests at 0, giving 720, which is
        // worth 10.
        if (degrees >= (FACTOR * 69) && degrees < (FACTOR * 73)) {
            {
                text = "10";
                Toast.makeText(SpinActivity.this, "Got 10 Point !!! ", Toast.LENGTH_SHORT).show();
            }
        }


        // For the inputs spin_rotate passes, 2 to 720, this matches only values below 10. Example:
        // degree 1796 rests at 356, giving (360 - 356) * 2 = 8, which is worth 77.
        if ((degrees >= (FACTOR * 73) && degrees < (FACTOR*36) ) || (degrees >= (FACTOR * 0) && degrees < (FACTOR*1)) ) {
            {
                text = "77";
                Toast.makeText(SpinActivity.this, "Got Special 77 Point !!! ", Toast.LENGTH_SHORT).show();

            }
        }
        if (degrees<0) {
            text = "100";
            Toast.makeText(SpinActivity.this, "Try Again Spin", Toast.LENGTH_SHORT).show();
        }

        return text;
    }

    @Override
    public void onRetryClick(View v) {
        checkInternetConnection();
    }

    /**
     * Returns whether a connection is reported, and loads ads only then. The spin flow calls
     * showAdd directly instead, so a credited spin loads ads without a check.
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
     * Shares the INTERSTITIAL_ADS_COUNTER entry with the other activities, so spins and screen
     * openings together move one counter. Below Constants.COUNTERCHECK it increments; at that
     * value it requests an interstitial and resets to 0.
     */
    void loadInterAdd(){
        sessionManager=new SessionManager(getApplicationContext());
        Integer value_counter= sessionManager.getCounterDetails().get(SessionManager.INTERSTITIAL_ADS_COUNTER);
        if (value_counter==Constants.COUNTERCHECK) {

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            // The interstitial is shown from the load callback once the request completes, and
            // showInterstitial repeats the isLoaded check.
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
     * Each call looks up the banner and sends a new request, so every credited spin refreshes the
     * banner; bottomAdView stays null until the first call.
     */
    void loadBannerAdd(){
        bottomAdView= findViewById(R.id.bottomAdView);
        AdRequest bottomAdRequest=new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomAdRequest);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses, resumed only after it resumes, and
        // destroyed before the superclass teardown.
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
