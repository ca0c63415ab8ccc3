/*
 * Serves as the main hub after sign-in. It loads the signed-in user from SessionManager and the
 * local DBHelper into the shared Constants.currentUserDetail, shows that user's wallet points and
 * profile, and routes the drawer items and dashboard tiles to the other screens. The same static
 * user object is read for display and mutated by sharing. It is written to the Firebase USERDETAIL
 * node, keyed by mobile number, once per calendar day and on logout. A connectivity check runs at
 * startup; when it passes, a counter-gated interstitial is loaded.
 */
package com.drametec.spintoearn.DashBoard;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.drametec.spintoearn.Account_Info.AccountInfoActivity;
import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.Common.SessionManager;
import com.drametec.spintoearn.Contact_us.ContactUsActivity;
import com.drametec.spintoearn.Custom_dialog.NoInternetDialog;
import com.drametec.spintoearn.DatabaseQuery.UserDetailQuery;
import com.drametec.spintoearn.Gratitude.GratitudeActivity;
import com.drametec.spintoearn.How_To_Use.HowToUseActivity;
import com.drametec.spintoearn.R;
import com.drametec.spintoearn.SignIn.SignInActivity;
import com.drametec.spintoearn.Spin.SpinActivity;
import com.drametec.spintoearn.Withdraw.WithdrawActivity;
import com.drametec.spintoearn.db.DBHelper;
import com.drametec.spintoearn.model.UserDetail;
import com.drametec.spintoearn.model.UserWallet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Receives drawer selections directly, and the retry callback from the no-internet dialog.
 */
public class DashboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,NoInternetDialog.internetDialogInterface {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.layout_play_game)
    LinearLayout layoutPlayGame;
    @BindView(R.id.layout_withdraw)
    LinearLayout layoutWithdraw;
    @BindView(R.id.layout_account_info)
    LinearLayout layoutAccountInfo;
    @BindView(R.id.layout_gratitude)
    LinearLayout layoutGratitude;
    @BindView(R.id.layout_contact_us)
    LinearLayout layoutContactUs;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_how_to_use)
    LinearLayout layoutHowToUse;
    @BindView(R.id.ll_balances_bar)
    LinearLayout llBalancesBar;
    @BindView(R.id.txt_total_earn_point)
    TextView txtTotalEarnPoint;

    SessionManager sessionManager;
    private FirebaseAuth firebaseAuth;
    /**
     * One wallet instance is reused for every game launch; only its gaming point is overwritten
     * each time.
     */
    UserWallet userWallet = new UserWallet();
    List<UserDetail> userDetails=new ArrayList<UserDetail>();
    ProgressDialog mDialog;
    InterstitialAd mInterstitialAd;
    UserDetail userDetail = new UserDetail();

    String phoneNumber,name,user_id;
    String UserEarningPoint;
    NoInternetDialog noNetDialog;

    /**
     * These field initializers run when the activity is constructed, before onCreate.
     */
    final FirebaseDatabase database = FirebaseDatabase.getInstance();
    final DatabaseReference table_user = database.getReference(Constants.USERDETAIL);

    @BindView(R.id.content_frame)
    FrameLayout contentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Spin To Earn");

        // A single non-cancelable progress dialog is shared by every navigation path below.
        mDialog = new ProgressDialog(DashboardActivity.this);
        mDialog.setMessage("Please Waiting...");
        mDialog.setCancelable(false);

        noNetDialog=new NoInternetDialog(this,this);

        firebaseAuth = FirebaseAuth.getInstance();

        sessionManager = new SessionManager(getApplicationContext());
        // The phone number from the session is the key for the local database lookup below.
        HashMap<String, String> userDetails = sessionManager.getUserDetails();

        phoneNumber= userDetails.get(SessionManager.KEY_PHONE_NUMBER);
        name = userDetails.get(SessionManager.KEY_USER_NAME);
        user_id= userDetails.get(SessionManager.KEY_USER_INFO_ID);

        DBHelper dbHelper=new DBHelper(this);
        List<UserDetail> userDetailCurrent=dbHelper.getUserInfo(phoneNumber);

        // Only replaces the shared user when a local row exists. With no row,
        // Constants.currentUserDetail keeps whatever it already held, and the code below reads
        // from it.
        if (userDetailCurrent.size()!=0){
            Constants.currentUserDetail=userDetailCurrent.get(0);
        }

        // Runs before the views are filled, but the screen is still set up while the retry dialog
        // is showing.
        checkInternetConnection();

        // DecimalFormat applies only the last grouping interval, which is 3 digits here. A rounded
        // value of 1234567 is therefore shown as " ≈ 1,234,567".
        txtTotalEarnPoint.setText(" ≈ "+new DecimalFormat("##,##,##,##,###").format(Math.round(Constants.currentUserDetail.getWalletPoint())));



        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);


        View navHeader = navView.getHeaderView(0);
        TextView txtUserName = navHeader.findViewById(R.id.txt_user_name);
        TextView txtPhoneNumber = navHeader.findViewById(R.id.txt_phone_number);
        txtUserName.setText(Constants.currentUserDetail.getName());
        txtPhoneNumber.setText(Constants.currentUserDetail.getMobileNo());

        // Runs on every creation of the activity, but it writes remotely only when the day has
        // changed.
        updateUserOncePerDay();
    }

    /**
     * Pushes the whole current user object to Firebase under its mobile number when updateDay
     * reports a new day.
     */
    private void updateUserOncePerDay() {

        Calendar cal = Calendar.getInstance();
        int day = (cal.get(Calendar.DAY_OF_MONTH));

        if (updateDay(day)){
            table_user.child(Constants.currentUserDetail.getMobileNo()).setValue(Constants.currentUserDetail);
        }

    }

    /**
     * Compares only the day of the month with the value stored under Constants.KEY_EVERY_DAY,
     * which defaults to 0. With a stored 0, the first run on the 14th writes 14 and returns true;
     * later runs on the 14th return false. A run on the 14th of a later month also matches 14 and
     * returns false.
     */
    private boolean updateDay(int value){
        boolean changed=false;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int counter = sharedPreferences.getInt(Constants.KEY_EVERY_DAY, 0);

        if(counter!=value){
            // commit writes synchronously, so the new day is saved before the caller decides
            // whether to upload.
            sharedPreferences.edit().putInt(Constants.KEY_EVERY_DAY,value).commit();
            changed=true;

        }
        return  changed;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; it leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The settings menu item acts as logout, behind a yes/no confirmation.
        if (item.getItemId() == R.id.action_settings) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);
            builder.setTitle("confirmation..");
            builder.setMessage("Are you sure you want to logout ?");

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Logout clears the session, sets the login flag to false, and saves the
                    // current user to Firebase. It then opens sign-in and finishes this screen so
                    // that back does not return here.
                    sessionManager.logoutUser();

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(DashboardActivity.this);
                    preferences.edit().putBoolean(Constants.KEY_LOGIN_STATUS, false).commit();

                    table_user.child(Constants.currentUserDetail.getMobileNo()).setValue(Constants.currentUserDetail);
                    startActivity(new Intent(DashboardActivity.this,SignInActivity.class));
                    finish();
                }

            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            result=true;

        }
        else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }



    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The current wallet points are passed to the game as a string inside the serializable
        // USER_WALLET extra.
        if (id == R.id.nav_game) {
            mDialog.show();
            UserEarningPoint = String.valueOf(Constants.currentUserDetail.getWalletPoint());
            userWallet.setGaming_point(UserEarningPoint);
            Intent game = new Intent(DashboardActivity.this, SpinActivity.class);
            game.putExtra("USER_WALLET",userWallet);
            // The dialog is hidden before startActivity, so it only covers building the intent.
            mDialog.hide();
            startActivity(game);
        }
        else if (id == R.id.nav_account_info) {
            mDialog.show();
            Intent account_info = new Intent(DashboardActivity.this, AccountInfoActivity.class);
            mDialog.hide();
            startActivity(account_info);
        }
        else if (id == R.id.nav_contact_us) {
            startActivity(new Intent(DashboardActivity.this,ContactUsActivity.class));
        }
        else if (id == R.id.nav_gratitude) {
            startActivity(new Intent(DashboardActivity.this,GratitudeActivity.class));
        }
        else if (id == R.id.nav_share) {
            // Sharing starts a fresh interstitial load and also grants points through
            // shareContent.
            AdShowInterstitial();
            shareContent();
        }
        else if (id == R.id.nav_withdraw) {
            mDialog.show();
            Intent withdraw = new Intent(DashboardActivity.this, WithdrawActivity.class);
            mDialog.hide();
            startActivity(withdraw);
        }
        else if (id == R.id.nav_how_to_use) {
            startActivity(new Intent(DashboardActivity.this,HowToUseActivity.class));
        }

        // The drawer is closed after every selection, including ids that match no branch.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Mirrors onNavigationItemSelected for the dashboard tiles, so a change to one path usually
     * needs the same change in the other.
     */
    @OnClick({R.id.layout_play_game, R.id.layout_contact_us, R.id.layout_share,
            R.id.layout_how_to_use, R.id.layout_gratitude, R.id.layout_withdraw,
            R.id.layout_account_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_play_game:
                mDialog.show();
                UserEarningPoint = String.valueOf(Constants.currentUserDetail.getWalletPoint());
                userWallet.setGaming_point(UserEarningPoint);
                Intent game = new Intent(DashboardActivity.this, SpinActivity.class);
                game.putExtra("USER_WALLET",userWallet);
                mDialog.hide();
                startActivity(game);
                break;
            case R.id.layout_withdraw:
                mDialog.show();
                Intent withdraw = new Intent(DashboardActivity.this, WithdrawActivity.class);
                mDialog.hide();
                startActivity(withdraw);
                break;
            case R.id.layout_account_info:
                mDialog.show();
                Intent account_info = new Intent(DashboardActivity.this, AccountInfoActivity.class);
                mDialog.hide();
                startActivity(account_info);
                break;
            case R.id.layout_gratitude:
                startActivity(new Intent(DashboardActivity.this,GratitudeActivity.class));
                break;
            case R.id.layout_contact_us:
                startActivity(new Intent(DashboardActivity.this,ContactUsActivity.class));
                break;
            case R.id.layout_how_to_use:
                startActivity(new Intent(DashboardActivity.this,HowToUseActivity.class));
                break;
            case R.id.layout_share:
                AdShowInterstitial();
                shareContent();
                break;

        }

    }

    /**
     * Unlike loadInterAdd, this ignores the ad counter and requests a new interstitial on every
     * call. Only onAdLoaded does anything; the other callbacks are empty.
     */
    private void AdShowInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {  }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

            }

        });

    }

    /**
     * Adds 10 points to the shared current user, passes it to UserDetailQuery, then opens the
     * system share sheet. Because showAdd runs here too, one share can start two interstitial
     * loads.
     */
    private void shareContent() {

        // Show Wallet increment

        UserDetail userDetail = Constants.currentUserDetail;
        // userDetail refers to the same object as Constants.currentUserDetail, so the 10 points
        // show up everywhere that object is read, including the label refreshed in onRestart.
        userDetail.setWalletPoint(userDetail.getWalletPoint()+10L);

        UserDetailQuery.SqlDatabaseUpdateValue(this, userDetail);
        UserDetailQuery.SqlDatabaseGetDataValue(this,userDetail);

        // Show Ads
        showAdd();
        // Show Code for share
        Intent intent = new Intent();

        // The share text is fixed; the 10 points are granted whatever the user does in the share
        // target.
        String msg = "Hi, get 10 Rs directly to your Paytm account without threshold. It's easy and simple, click here to get. \uD83D\uDC49  \uD83D\uDC49 \n" +

                "https://play.google.com/store/apps/details?id=com.drametec.spintoearn" + "\n";
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.setType("text/plain");
        // A plain ACTION_SEND with type text/plain, so the system lets the user pick the receiving
        // app.
        startActivity(intent);
    }

    @Override
    public void onRetryClick(View v) {
        checkInternetConnection();
    }

    /**
     * Returns true and loads the gated interstitial when connected; otherwise the retry dialog is
     * already showing.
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
     * Shares its counter with every other screen that uses
     * SessionManager.INTERSTITIAL_ADS_COUNTER. An interstitial loads when the stored value equals
     * Constants.COUNTERCHECK, after which the counter is reset to 0; otherwise the counter is
     * incremented.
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

    /**
     * On this screen only the interstitial is loaded; there is no banner.
     */
    void showAdd() {
        loadInterAdd();
    }

    /**
     * Reads the field, which both AdShowInterstitial and loadInterAdd overwrite, so it checks
     * whichever ad was created last.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the points label when returning from another screen, picking up changes such
        // as the +10 from sharing.
        txtTotalEarnPoint.setText(" ≈ "+new DecimalFormat("##,##,##,##,###").format(Math.round(Constants.currentUserDetail.getWalletPoint())));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
