/*
 * Runs the signed-in screen: a two-page ViewPager switched by a bottom navigation bar, plus a
 * right-hand drawer of account actions that can only be opened while the profile page is showing.
 * onCreate binds views, injects services, restores the page and drawer state from the saved
 * bundle, and registers the idle-mode receiver that onDestroy unregisters. onResume starts
 * background services when the process counts as foreground, schedules a paired-device check and
 * attaches the page and navigation listeners. onPause removes the page listener and the
 * reselection listener. selectedTab is the state shared by the click handlers, the lifecycle
 * methods and onSaveInstanceState.
 */
package com.albenix.sleepstyle.stories.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.bluetooth.BluetoothAccessoryService;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.events.ErrorEvent;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.prefs.Logout;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity;
import com.albenix.sleepstyle.stories.landing.LandingActivity;
import com.albenix.sleepstyle.sync.smarttalk.IdleModeReceiver;
import com.albenix.smarttalk.device.SessionHolder;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import javax.inject.Inject;

public class MainActivity extends StoryBaseActivity {

    private final static String TAG = "MainAct";

    /**
     * Keys for the saved page index and drawer state; onSaveInstanceState writes them and onCreate
     * reads them back.
     */
    private final static String BUNDLE_STATE = "BUNDLE_STATE";
    private final static String BUNDLE_DRAWER_STATE = "BUNDLE_DRAWER_STATE";
    /**
     * Set to true in the tab arguments only when the launching intent's data equals the last-night
     * deep link; the pager adapter receives those arguments.
     */
    public final static String BUNDLE_LAST_NIGHT = "BUNDLE_LAST_NIGHT";

    /**
     * Page indices into the ViewPager. They also pick the highlighted navigation item and the
     * drawer lock mode: SLEEP_TAB keeps the drawer locked closed and PROFILE_TAB unlocks it.
     */
    private final static int SLEEP_TAB = 0;
    private final static int PROFILE_TAB = 1;

    @Inject BluetoothAccessoryService deviceManager;
    @Inject BluetoothAdapter bluetoothAdapter;
    @Inject EventPoster requestQueue;
    @Inject ConnectivityChecker connectivityChecker;
    @Inject BackgroundServiceLauncher backgroundServiceLauncher;
    @Inject SharedPreferences preferences;
    @Inject Logout authService;
    @Inject SessionHolder sessionManager;
    @Inject IdleModeReceiver idleReceiver;

    @BindView(R.id.bottom_navigation) BottomNavigationView bottomNavigationView;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.drawer_content) View drawerContentView;
    @BindView(R.id.action_change_password) TextView changePasswordTv;
    @BindView(R.id.action_view_about) TextView aboutAppTv;
    @BindView(R.id.action_sign_out) TextView signoutTv;
    @BindView(R.id.action_edit_profile) View editProfileView;
    @BindView(R.id.menu) View menuView;
    @BindView(R.id.healthzone_main_tab_content) androidx.viewpager.widget.ViewPager viewPager;

    private Bundle tabArguments;
    private Handler handler;
    private ActionBarDrawerToggle drawerToggle;
    private androidx.viewpager.widget.ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Either SLEEP_TAB or PROFILE_TAB. It survives recreation through BUNDLE_STATE and is handed
     * to the TabChangeListener on each resume.
     */
    private int selectedTab;

    /**
     * The drawer closes without animation before the about link opens, so it is already shut when
     * the user comes back.
     */
    public void onAboutAppClick(View view) {
        setDrawerOpen(false);
        startActivity(new Intent(Intent.ACTION_VIEW, DeepLinks.aboutUri));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is shut does it fall through to
        // the default handling.
        if (drawerLayout.isDrawerOpen(drawerContentView)) {
            drawerLayout.closeDrawers();
        }
        else {
            super.onBackPressed();
        }
    }

    public void onChangePasswordClick(View v) {
        setDrawerOpen(false);
        startActivity(new Intent(Intent.ACTION_EDIT, DeepLinks.changePasswordUri));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
        // The toggle has to see configuration changes so that its indicator keeps matching the
        // drawer.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Injection comes after view binding and before any injected field, such as idleReceiver,
        // is used further down.
        MainComponent.builder().base(getComponent()).build().inject(this);

        handler = new Handler();
        // On a fresh start the sleep page shows with the drawer closed; a saved bundle overrides
        // both values.
        selectedTab = SLEEP_TAB;
        boolean isDrawerOpen = false;

        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(BUNDLE_STATE);
            isDrawerOpen = savedInstanceState.getBoolean(BUNDLE_DRAWER_STATE);
        }

        // A new bundle is built on every create. The last-night flag is present only for that
        // exact deep link, so any other data or no data leaves the bundle empty.
        tabArguments = new Bundle();
        Uri data = getIntent().getData();
        if (data != null && data.equals(DeepLinks.lastNightUri)) {
            tabArguments.putBoolean(BUNDLE_LAST_NIGHT, true);
        }

        // The same string is used as both the open and the close accessibility description.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);

        final MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.setTabArguments(tabArguments);
        viewPager.setAdapter(adapter);
        // restoreSelectedTab runs before onResume installs the navigation listener. It therefore
        // only moves the bar's highlight and does not trigger onSleepClick or onProfileClick.
        viewPager.setCurrentItem(selectedTab);

        restoreSelectedTab();
        // The menu button that opens the drawer is shown only on the profile page.
        setMenuVisible(selectedTab == PROFILE_TAB);
        setDrawerOpen(isDrawerOpen);

        if (selectedTab == SLEEP_TAB) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        // Paired with unregisterIdleReceiver in onDestroy, so the receiver stays registered for
        // the whole life of the activity, including while it is paused.
        registerIdleReceiver();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        // The receiver is unregistered before super.onDestroy, while the activity is still a valid
        // context.
        unregisterIdleReceiver();
        super.onDestroy();
    }

    public void onEditProfileClick(View view) {
        setDrawerOpen(false);
        startActivity(new Intent(Intent.ACTION_EDIT, DeepLinks.profileUri));
    }

    public void onMenuClick(View view) {
        setDrawerOpen(true);
    }

    @Override
    protected void onPause() {
        // onResume creates and adds a fresh page listener each time. Removing the old one here
        // keeps listeners from piling up, one per resume.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        bottomNavigationView.setOnNavigationItemReselectedListener(null);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toggle syncs after creation is complete, so it reads the drawer state that onCreate
        // may have restored.
        drawerToggle.syncState();
    }

    /**
     * Shows the menu button, records PROFILE_TAB so it is saved, moves the pager and unlocks the
     * drawer. The navigation listener calls it with a null view.
     */
    public void onProfileClick(View view) {
        setMenuVisible(true);
        selectedTab = PROFILE_TAB;
        viewPager.setCurrentItem(PROFILE_TAB);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        startSessionIfForeground();

        // Runs two seconds after each resume. The check only logs a warning.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPairedDevices();
            }
        }, 2000);

        pageChangeListener = new TabChangeListener(this, this);
        ((TabChangeListener) pageChangeListener).setTab(selectedTab);
        viewPager.addOnPageChangeListener(pageChangeListener);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Returning true marks the tapped item as selected. Any other id returns false,
                // and the bar keeps its previous selection.
                switch (menuItem.getItemId()) {
                    case R.id.action_view_therapy:
                        onSleepClick(null);
                        return true;

                    case R.id.action_view_profile:
                        onProfileClick(null);
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_STATE, selectedTab);
        // The drawer state is read from the view rather than from a field, so it reflects swipes
        // as well as button taps.
        outState.putBoolean(BUNDLE_DRAWER_STATE, isDrawerOpen());
    }

    /**
     * Runs when the user confirms in the sign-out dialog. It stops the background services before
     * logging out, then opens LandingActivity and finishes this activity so it leaves the back
     * stack.
     */
    final DialogInterface.OnClickListener logoutListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            clearSession();
            authService.logout();
            Intent intent = new Intent(getApplicationContext(), LandingActivity.class);
            startActivity(intent);
            finish();
        }
    };

    public void onSignOutClick(View view) {
        // The drawer closes at once, before the dialog appears. The negative button has no
        // listener, so declining only dismisses the dialog.
        drawerLayout.closeDrawer(Gravity.RIGHT, false);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.account_sign_out_title)
                .setMessage(R.string.account_sign_out_message)
                .setPositiveButton(R.string.account_sign_out_button_yes, logoutListener)
                .setNegativeButton(R.string.account_sign_out_button_no, null)
                .create();

        dialog.show();
    }

    /**
     * The sleep-page counterpart of onProfileClick: it hides the menu button, locks the drawer
     * closed and publishes a new ErrorEvent through requestQueue on every call.
     */
    public void onSleepClick(View v) {
        setMenuVisible(false);
        selectedTab = SLEEP_TAB;
        viewPager.setCurrentItem(SLEEP_TAB);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        requestQueue.publish(new ErrorEvent());
    }

    private void checkPairedDevices() {
        // An empty bonded set is only logged; nothing else reacts to it.
        if (deviceManager.getBondedAccessories().isEmpty()) {
            Log.w(TAG, "No paired Northwind devices");
        }
    }

    private void startSessionIfForeground() {
        // Below API 28, isAppForeground always returns true, so the services start on every resume
        // there.
        if (!isAppForeground()) {
            return;
        }
        backgroundServiceLauncher.start();
    }

    private boolean isDrawerOpen() {
        // The drawer sits on the right edge; setDrawerOpen and onSignOutClick use the same
        // gravity.
        return drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    private boolean isAppForeground() {
        // Below API 28 the app is always treated as foreground. On 28+ a missing service or a null
        // process list counts as background. Only this app's own process is checked, and a lower
        // importance value means more important.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo app : processes) {
                if (app.pid == android.os.Process.myPid()) {
                    return app.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
            return false;
        }
        return true;
    }

    private void registerIdleReceiver() {
        // The idle-mode action exists from API 23. Registration and unregistration share the same
        // version check: if they fell out of step, unregisterReceiver would throw for a receiver
        // that was never registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IntentFilter filter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            registerReceiver(idleReceiver, filter);
        }
    }

    private void setMenuVisible(boolean visible) {
        menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setDrawerOpen(boolean visible) {
        if (visible) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
        else {
            // Passing false closes the drawer without animation.
            drawerLayout.closeDrawer(Gravity.RIGHT, false);
        }
    }

    private void clearSession() {
        // Signing out only stops the launcher's services here; the logout itself happens
        // afterwards in logoutListener.
        backgroundServiceLauncher.stopAllServices();
    }

    private void unregisterIdleReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            unregisterReceiver(idleReceiver);
        }
    }

    private void restoreSelectedTab() {
        // Any other value leaves the bar's selection unchanged.
        switch (selectedTab) {
            case SLEEP_TAB:
                bottomNavigationView.setSelectedItemId(R.id.action_view_therapy);
                break;
            case PROFILE_TAB:
                bottomNavigationView.setSelectedItemId(R.id.action_view_profile);
                break;
        }
    }
}
