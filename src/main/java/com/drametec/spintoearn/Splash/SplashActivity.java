/*
 * Shows an animated splash for about three seconds, then opens the dashboard or the sign-in screen
 * based on a saved login flag. onCreate starts both animations and a background thread that runs
 * this activity's run method. run waits, reads the flag from the default shared preferences and
 * starts the next screen.
 */
package com.drametec.spintoearn.Splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.DashBoard.DashboardActivity;
import com.drametec.spintoearn.R;
import com.drametec.spintoearn.SignIn.SignInActivity;

public class SplashActivity extends AppCompatActivity implements Runnable {
    Animation translateAnim,alphaAnim;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lin_lay)
    LinearLayout linLay;
    /**
     * The waiting thread is kept as a field so onDestroy can reach it.
     */
    Thread t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        translateAnim = AnimationUtils.loadAnimation(this,R.anim.translate);
        alphaAnim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        linLay.startAnimation(alphaAnim);
        tvTitle.startAnimation(translateAnim);

        t = new Thread(this);
        t.start();

    }

    @Override
    public void run() {
        try {
            // An interrupt during this sleep jumps straight to the catch, so no screen is started
            // and finish is not called here.
            Thread.sleep(3000);
            SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(this);
            // A missing key reads as false, so a first launch goes to sign-in.
            boolean loginStatus = preferences.getBoolean(Constants.KEY_LOGIN_STATUS,false);
            if (loginStatus)
            {
                startActivity(new Intent(SplashActivity.this,DashboardActivity.class));
            }else
            {
                startActivity(new Intent(SplashActivity.this,SignInActivity.class));
            }
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving during the wait ends it, so no next screen opens after the user has gone.
        t.interrupt();
        super.onDestroy();
    }
}
