/*
 * Runs the app's main screen: a toolbar, a navigation drawer, a bottom navigation bar, a fragment
 * container and a balance display read from the stored session. When AppConfig.defaultSessionFlag
 * is set, onCreate only shows the balance and calls fetchBalance. When onResponse later receives
 * the key "OP", it clears that flag and relaunches the activity, and the new instance builds the
 * drawer, the bottom bar and the dashboard fragment, then requests profile data. Drawer items open
 * other activities or log out, and bottom-bar items swap fragments into R.id.rootLayout. Most
 * methods catch exceptions and log them to Crashlytics instead of letting them propagate.
 */
package com.pridavex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pridavex.R;

import app.account.AccountRequest;
import app.account.BalanceRequest;
import app.account.TargetRequest;
import app.config.AppConfig;
import app.config.NetworkUtils;
import app.dashboard.DashboardFragment;
import app.dashboard.DashboardFragment2;
import app.dashboard.RechargeFragment;
import app.listener.PaymentListener;
import app.listener.ResponseListener;
import app.prefs.PrefsHelper;
import app.session.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class CustomMain extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, ResponseListener,PaymentListener{
    /**
     * Passed to Crashlytics as a log line before each recorded exception, so crash reports show
     * which screen raised them.
     */
    public static final String logTag = CustomMain.class.getSimpleName();
    /**
     * Set to this activity in onCreate, so the casts to Activity on it always succeed. It is null
     * before onCreate runs.
     */
    public Context context;
    public Toolbar toolbar;
    /**
     * Session wrapper built in onCreate from the application context. The balance, name, email,
     * feature flags and API token shown or sent by this class come from it.
     */
    public SessionManager account;
    /**
     * Created in onCreate as non-cancelable, so showProgress, hideProgress and fetchBalance must
     * only run after onCreate. Otherwise they dereference null.
     */
    public ProgressDialog progressDialog;
    public Bundle savedInstanceState;
    public NavigationView navigationView;
    /**
     * Static, so the double-press exit window in onBackPressed is shared by every instance of this
     * activity and is not reset when the activity is relaunched.
     */
    public static long lastBackPressTime = 0;
    /**
     * nameView and emailView stay null when onCreate takes the defaultSessionFlag branch, because
     * only the drawer setup looks them up in the header.
     */
    public TextView balanceView, dmrBalanceView, nameView, emailView;
    public View headerView;
    public ResponseListener listener;
    public PaymentListener resultListener;
    /**
     * Set by onResponse after it swaps in the no-internet layout. While true, onBackPressed skips
     * the drawer lookup and goes straight to the double-press exit check.
     */
    public boolean offline = false;
    public BottomNavigationView bottomNavigation;
    /**
     * Each flag is false while its fragment is the one shown, so selecting that tab again does not
     * replace the fragment. Any tab switch clears the shown tab's flag and sets the other two to
     * true.
     */
    public boolean homeEnabled = true;
    public boolean settingEnabled = true;
    public boolean smsEnabled = true;

    static {

        // Allow vector drawables to be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Builds a title-less dialog with a transparent window background, so only the R.layout.offers
     * content is visible. It fills the title from the session and renders the offers HTML string
     * in a WebView. A missing view or window makes it throw, and the catch logs the exception
     * instead of showing the dialog.
     */
    public final void showOffersDialog() {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.offers);
            TextView title = dialog.findViewById(R.id.title);
            title.setText(account.getOffersTitle());
            WebView offersView = dialog.findViewById(R.id.content);
            offersView.loadData(account.getOffersHtml(), "text/html", "UTF-8");
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        try {
            // Only one branch runs per item. An id matching none of them still falls through to
            // close the drawer and return true.
            int id = item.getItemId();
            if (id == R.id.nav_home) {
                toolbar.setTitle(getResources().getString(R.string.icon_home));
                Fragment fragment = DashboardFragment.newInstance();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.rootLayout, fragment);
                transaction.commit();
                // Mirrors the bottom bar's home case, so after choosing home from the drawer the
                // home tab will not reload the dashboard while the other two tabs stay enabled.
                homeEnabled = false;
                settingEnabled = true;
                smsEnabled = true;
            } else if (id == R.id.nav_profile) {
                // Both session values must be exactly the string "true" to open ProfileActivity.
                // Any other value, such as "false" or "1", sends the user to MainProfileActivity
                // instead.
                if(account.getKycStatus().equals("true") && account.getProfileStatus().equals("true")){
                    startActivity(new Intent(context, ProfileActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                }else{
                    startActivity(new Intent(context, MainProfileActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                }
            } else if (id == R.id.nav_kyc) {
                startActivity(new Intent(context,KycActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_change_password) {
                startActivity(new Intent(context, ChangePasswordActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_contact_us) {
                startActivity(new Intent(context, ContactUsActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            }  else if (id == R.id.nav_dth_tollfree) {
                startActivity(new Intent(context, DthTollfreeActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_about_us) {
                startActivity(new Intent(context, AboutUsActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_share_feedback) {
                startActivity(new Intent(context, FeedbackActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_logout) {
                // Records the logout in the session with the logout action and two zero codes. The
                // activity then finishes, leaving no fragment or drawer behind.
                account.updateSession(AppConfig.logoutAction, AppConfig.zeroCode, AppConfig.zeroCode);
                ((Activity) context).finish();
            }
            // Runs after every branch, including the ones that start another activity, so the
            // drawer is already closed when the user returns.
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
            // Returning false tells NavigationView not to show the item as selected.
            return false;
        }
        return true;
    }

    /**
     * When online, shows the progress dialog and sends the API token with a JSON format flag to
     * AppConfig.operatorsUrl through BalanceRequest. The listener registered in onCreate is passed
     * along, and onResponse hides the progress dialog. When offline, it shows a warning dialog and
     * sends no request.
     */
    public void fetchBalance() {
        try {
            if (NetworkUtils.Checker.isConnected(getApplicationContext())) {
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();
                final Map<String, String> params = new HashMap<>();
                params.put(AppConfig.keyApiToken, account.getApiToken());
                params.put(AppConfig.keyFormat, AppConfig.keyJson);
                BalanceRequest.getInstance(getApplicationContext()).request(listener, AppConfig.operatorsUrl, params);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

    @Override
    public void onBalanceUpdate(SessionManager session,PrefsHelper prefs,String key, String action) {
        try {
            if(session!=null) {
                if (session.getDmrEnabled().equals("true")) {
                    // The session stores the balance as a string. Double.valueOf parses it and
                    // toString re-renders it, so "250" is shown as the rupee symbol followed by
                    // "250.0" after the main prefix. A non-numeric string throws here, and the
                    // catch logs it.
                    balanceView.setText(AppConfig.mainPrefix + AppConfig.rupeeSymbol + Double.valueOf(session.getBalance()).toString());
                    // With two balances on screen each one uses 16sp. The single balance in the
                    // else branch gets 18sp.
                    balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    dmrBalanceView.setVisibility(View.VISIBLE);
                    dmrBalanceView.setText(AppConfig.dmrPrefix + AppConfig.rupeeSymbol + Double.valueOf(session.getDmrBalance()).toString());
                    dmrBalanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    dmrBalanceView.setVisibility(View.GONE);
                    balanceView.setText(AppConfig.rupeeSymbol + Double.valueOf(session.getBalance()).toString());
                    balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                // headerView is set only when onCreate built the drawer. In that case the name and
                // email views are looked up again from the header before being filled.
                if (headerView != null) {
                    nameView = headerView.findViewById(R.id.name);
                    nameView.setText(session.getFirstName() + " " + session.getLastName());
                    emailView = headerView.findViewById(R.id.email);
                    emailView.setText(session.getEmail());
                } else {
                    nameView.setText(session.getFirstName() + " " + session.getLastName());
                    emailView.setText(session.getEmail());
                }
            } else {
                // A null session argument falls back to the activity's own SessionManager and
                // applies the same display rules as the branch above.
                if (account.getDmrEnabled().equals("true")) {
                    balanceView.setText(AppConfig.mainPrefix + AppConfig.rupeeSymbol + Double.valueOf(account.getBalance()).toString());
                    balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    dmrBalanceView.setVisibility(View.VISIBLE);
                    dmrBalanceView.setText(AppConfig.dmrPrefix + AppConfig.rupeeSymbol + Double.valueOf(account.getDmrBalance()).toString());
                    dmrBalanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    dmrBalanceView.setVisibility(View.GONE);
                    balanceView.setText(AppConfig.rupeeSymbol + Double.valueOf(account.getBalance()).toString());
                    balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                if (headerView != null) {
                    nameView = headerView.findViewById(R.id.name);
                    nameView.setText(account.getFirstName() + " " + account.getLastName());
                    emailView = headerView.findViewById(R.id.email);
                    emailView.setText(account.getEmail());
                } else {
                    nameView.setText(account.getFirstName() + " " + account.getLastName());
                    emailView.setText(account.getEmail());
                }
            }
            // Initialises the shared ImageLoader with default settings only once. Later calls see
            // isInited and skip init.
            ImageLoader imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited())
                imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a showing dialog, so calling it twice, or when no request was made, does
     * nothing.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Shows the dialog only if it is not already showing, so back-to-back requests share one
     * dialog.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }


    /**
     * Sends the API token with a JSON format flag to AppConfig.offerDataUrl through
     * AccountRequest, with this activity as the listener. It does not show the progress dialog, so
     * an onResponse from this request only dismisses a dialog that some other call left open.
     */
    public final void fetchProfile() {
        try {
            if (NetworkUtils.Checker.isConnected(context)) {
                final Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.keyApiToken, account.getApiToken());
                params.put(AppConfig.keyFormat, AppConfig.keyJson);
                AccountRequest.getInstance(getApplicationContext()).request(listener, AppConfig.offerDataUrl, params);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

    /**
     * Sends only the JSON format flag, with no API token, to AppConfig.settingsUrl. It passes a
     * null listener, so this activity gets no callback from it.
     */
    public final void fetchSettings() {
        try {
            if (NetworkUtils.Checker.isConnected(context)) {
                final Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.keyFormat, AppConfig.keyJson);
                TargetRequest.getInstance(context).request(null, AppConfig.settingsUrl, params);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (!offline) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                // An open drawer consumes the press, so an exit needs the drawer closed first and
                // then two presses.
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    // Exit needs two presses less than 2000 ms apart. For example, a press at
                    // 10000 ms shows the toast and stores 10000. A press at 11500 ms passes,
                    // because 12000 > 11500. A press at 12500 ms would fail, show the toast again
                    // and restart the window from 12500.
                    if (lastBackPressTime + 2000 > System.currentTimeMillis())
                        super.onBackPressed();
                    else
                        Toast.makeText(context, getString(R.string.exit), Toast.LENGTH_LONG).show();
                    // Updated after every press, whether it exits or not, so each press that shows
                    // the toast starts a new 2000 ms window.
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                if (lastBackPressTime + 2000 > System.currentTimeMillis())
                    super.onBackPressed();
                else
                    Toast.makeText(context, getString(R.string.exit), Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the layout is inflated, so no field gains input focus and opens the keyboard
        // when the screen first appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        // Must come before any findViewById below, because the toolbar, balance views, drawer and
        // navigation views all come from this layout.
        setContentView(R.layout.activity_nav_main);
        this.savedInstanceState = savedInstanceState;
        // context, listener and resultListener all point at this instance, and other calls here
        // pass them on. AppConfig.appContext and AppConfig.paymentListener keep a static reference
        // to it until onDestroy releases it.
        context = CustomMain.this;
        // Static reference to this activity, cleared by onDestroy only if it still points at this
        // instance.
        AppConfig.appContext = this;
        listener = this;
        resultListener=this;
        AppConfig.paymentListener=this;
        account = new SessionManager(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_nav_home));
        setSupportActionBar(toolbar);
        try {
            balanceView = findViewById(R.id.bal);
            dmrBalanceView = findViewById(R.id.dmr_bal);
            // Repeats the display rules of onBalanceUpdate with the stored session values, so the
            // balance shows before any network response arrives.
            if (account.getDmrEnabled().equals("true")) {
                balanceView.setText(AppConfig.mainPrefix + AppConfig.rupeeSymbol + Double.valueOf(account.getBalance()).toString());
                balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                dmrBalanceView.setVisibility(View.VISIBLE);
                dmrBalanceView.setText(AppConfig.dmrPrefix + AppConfig.rupeeSymbol + Double.valueOf(account.getDmrBalance()).toString());
                dmrBalanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                dmrBalanceView.setVisibility(View.GONE);
                balanceView.setText(AppConfig.rupeeSymbol + Double.valueOf(account.getBalance()).toString());
                balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            // While this flag is set, only the balance is requested. The drawer, the bottom bar
            // and the first fragment are built only when the flag is false, which happens after
            // onResponse clears it and relaunches the activity.
            if (AppConfig.defaultSessionFlag) {
                fetchBalance();
            } else {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                // Attaching the toggle and calling syncState makes the toolbar's hamburger icon
                // open and close the drawer and match its current state.
                drawer.setDrawerListener(toggle);
                toggle.syncState();

                navigationView = findViewById(R.id.nav_view);
                navigationView.setNavigationItemSelectedListener(this);
                // Clearing before inflating leaves the menu holding only R.menu.drawer_navigation
                // items, with no duplicates of any menu set in the layout.
                navigationView.getMenu().clear();
                navigationView.inflateMenu(R.menu.drawer_navigation);
                headerView = navigationView.getHeaderView(0);
                nameView = headerView.findViewById(R.id.name);
                nameView.setText(account.getFirstName() + " " + account.getLastName());
                emailView = headerView.findViewById(R.id.email);
                emailView.setText(account.getEmail());
                // The header's edit button uses the same KYC and profile check as the nav_profile
                // drawer item, then closes the drawer.
                headerView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (account.getKycStatus().equals("true") && account.getProfileStatus().equals("true")) {
                            startActivity(new Intent(context, ProfileActivity.class));
                        } else {
                            startActivity(new Intent(context, MainProfileActivity.class));
                        }
                        ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                });

                bottomNavigation = findViewById(R.id.bottom_navigation);
                bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    // These fields belong to the anonymous listener and are reassigned on each tab
                    // switch. Nothing else reads them.
                    FragmentTransaction transaction;
                    Fragment fragment;

                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.navigation_home:
                                // When home is already showing, this breaks out to return false,
                                // so the bottom bar does not reselect the item and the fragment is
                                // not replaced again.
                                if (homeEnabled) {
                                    fragment = DashboardFragment.newInstance();
                                    transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.rootLayout, fragment);
                                    transaction.commit();
                                    homeEnabled = false;
                                    settingEnabled = true;
                                    smsEnabled = true;
                                    return true;
                                }
                                break;
                            case R.id.navigation_setting:
                                if (settingEnabled) {
                                    fragment = RechargeFragment.newInstance();
                                    transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.rootLayout, fragment);
                                    transaction.commit();
                                    settingEnabled = false;
                                    homeEnabled = true;
                                    smsEnabled = true;
                                    return true;
                                }
                                break;
                            case R.id.navigation_sms:
                                if (smsEnabled) {
                                    fragment = DashboardFragment2.newInstance();
                                    transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.rootLayout, fragment);
                                    transaction.commit();
                                    settingEnabled = true;
                                    homeEnabled = true;
                                    smsEnabled = false;
                                    return true;
                                }
                                break;
                        }
                        // Reached for a tab whose flag is false or an unknown id. Returning false
                        // leaves the bottom bar's selection unchanged.
                        return false;
                    }
                });
                // The dashboard is loaded directly here, without touching the three tab flags,
                // which keep their initial true values.
                Fragment fragment = DashboardFragment.newInstance();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.rootLayout, fragment);
                transaction.commit();
                // Runs after the first fragment is committed. Its result comes back through the
                // listener to onResponse.
                fetchProfile();
                // The offers dialog appears only when the session reports the exact string "true".
                if (account.isOffersEnabled().equals("true"))
                    showOffersDialog();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // onResponse starts a new instance before finishing this one, so the new instance may
        // already have replaced these static references. The identity checks clear them only if
        // they still point at this instance.
        if (AppConfig.appContext == this) AppConfig.appContext = null;
        if (AppConfig.paymentListener == this) AppConfig.paymentListener = null;
        super.onDestroy();
    }

    @Override
    public void onResponse(String key, String action) {
        try {
            // Called first so the progress dialog from fetchBalance is dismissed whatever key
            // arrives.
            hideProgress();
            // "OP" is treated as success. The settings request fires, the offline state and
            // AppConfig.defaultSessionFlag are cleared, and the activity restarts itself from its
            // own intent. The new instance's onCreate then takes the branch that builds the full
            // navigation UI.
            if (key.equals("OP")) {
                fetchSettings();
                offline = false;
                AppConfig.defaultSessionFlag = false;
                startActivity(getIntent());
                finish();
            } else {

                // Any other key replaces the whole screen with the no-internet layout and marks
                // the activity offline. onBackPressed then skips the drawer and only applies the
                // double-press exit rule.
                setContentView(R.layout.activity_nointernet);
                offline = true;
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();

            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

}
