/*
 * Runs the flow that links a CPAP device to the signed-in account. It starts on LinkCPAPFragment
 * and moves to DeviceInfoFragment when a device is discovered or a serial is typed, or to a manual
 * link step when discovery fails. Events from the poster drive each step, and linkState records
 * which screen is showing so stray or repeated events are ignored. A DatedTag from
 * DeviceInfoFragment starts LinkCPAPUseCase.link, and LinkCallback routes the outcome to
 * onLinkSucceeded, which stores the profile and finishes with RESULT_OK, or to onLinkFailed, which
 * passes the error to ErrorHandler.
 */
package com.albenix.sleepstyle.stories.account.link;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.companion.CompanionDeviceManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.constants.MinDate;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.TalkSessionHolder;
import com.albenix.sleepstyle.keys.DatedTag;
import com.albenix.sleepstyle.keys.LoginKey;
import com.albenix.sleepstyle.keys.NonEmptyTag;
import com.albenix.sleepstyle.keys.PasswordKey;
import com.albenix.sleepstyle.keys.ProfileKey;
import com.albenix.sleepstyle.keys.Tag;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.prefs.AccessoryAddressStore;
import com.albenix.sleepstyle.prefs.Logout;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.NavigatorActivity;
import com.albenix.sleepstyle.stories.landing.LandingActivity;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.protocol.DeviceSetup;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class LinkCPAPActivity extends NavigatorActivity {

  @BindView(R.id.menu) View menuView;
  @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;

  @Inject AlertDialogBuilderProvider dialogProvider;
  @Inject ValueWriter<SessionBundle> profileStore;
  @Inject Logout sessionClearer;
  @Inject LinkDataClearer linkStateCache;
  @Inject EventPoster eventBus;
  @Inject ErrorHandler linkErrorHandler;
  @Inject AnalyticsTracker loadingController;
  @Inject LinkCPAPUseCase cpapLinker;
  @Inject ConnectivityChecker networkMonitor;
  @Inject OptionalReader<SessionBundle> userHolder;
  @Inject BackgroundServiceLauncher foregroundTracker;
  @Inject FeatureToggles remoteConfig;
  @Inject DeviceSetup deviceSetup;
  @Inject LinkFlowController bleScanner;
  @Inject InputMethodManager inputMethodManager;
  @Inject AccessoryAddressStore pendingSerialStore;

  /**
   * Guards onConfirmDevice against a second request while one is pending; set before the call and
   * cleared in onLinkSucceeded or onLinkFailed.
   */
  private AtomicBoolean linkInProgress;
  private SessionBundle currentUser;
  private DeviceConnection smartTalkDevice;
  /**
   * True between onStart and onStop; screen swaps asked for outside that window are recorded in
   * linkState and replayed by onStart.
   */
  private boolean activityStarted;
  /**
   * Holds LINK_CPAP, MANUAL_LINK, DEVICE_INFO, NEEDS_TO_DISPLAY_MANUAL_LINK or
   * NEEDS_TO_DISPLAY_DEVICE_INFO; checks use ==, which matches only because every assignment uses
   * these same string literals, so any new value must be a literal too.
   */
  private String linkState;

  /**
   * Typed serial, read by getLinkedDeviceInfo only while smartTalkDevice is null.
   */
  private String serialNumber;
  /**
   * Kept so onActivityResult can hand a chosen Bluetooth device to it.
   */
  private LinkCPAPFragment linkFragment;

  @Override protected View inflateLayout(Bundle savedInstanceState) {
    return getLayoutInflater().inflate(R.layout.activity_link_cpap, null);
  }

  /**
   * Clears cached link data only when the linked device's serial differs from the serial on the
   * user's record.
   */
  private void clearCacheIfAccountChanged() {
    String linkedSerial = getLinkedSerial();
    DeviceInfo deviceInfo = getLinkedDeviceInfo();
    // Example: a record with serial A and a newly linked device B clears the cache, while
    // relinking A keeps it.
    if (linkedSerial.equals(deviceInfo.serial)) return;
    linkStateCache.clear();
  }

  public void showDeviceInfoScreen() {

    // In DEVICE_INFO or MANUAL_LINK neither branch runs, so another discovery while a device is
    // shown adds no screen.
    if (activityStarted && (linkState == "LINK_CPAP" || linkState == "NEEDS_TO_DISPLAY_DEVICE_INFO")) {

      showBackButton();
      // Requires smartTalkDevice to be set, as onSmartTalkDeviceDiscovered does before calling
      // here.
      bleScanner.storeDeviceInfo(smartTalkDevice);
      DeviceInfo deviceInfo = smartTalkDevice.getInfo();
      Bundle bundle = new Bundle();
      // DeviceInfoFragment parses this JSON for its Serial and Family keys.
      bundle.putString("DEVICE_INFO", deviceInfo.toJson());
      deviceSetup.setup(smartTalkDevice);
      setDrawerOpen(false);
      setMenuVisible(false);

      Fragment deviceInfoFragment = Fragment.instantiate(this,
        DeviceInfoFragment.class.getName(), bundle);

      replaceFragment(deviceInfoFragment, DeviceInfoFragment.TAG);
      linkState = "DEVICE_INFO";
    }else if(!activityStarted && linkState == "LINK_CPAP"){
      linkState = "NEEDS_TO_DISPLAY_DEVICE_INFO";
    }
  }

  private void showManualLinkStep() {

    if (activityStarted && (linkState == "LINK_CPAP" || linkState == "NEEDS_TO_DISPLAY_MANUAL_LINK")) {

      showBackButton();
      setDrawerOpen(false);
      setMenuVisible(false);

      Fragment manualLinkFragment = new ManualLinkCPAPFragment();

      replaceFragment(manualLinkFragment, ManualLinkCPAPFragment.FRAGMENT_NAME);
      linkState = "MANUAL_LINK";

    }else if(!activityStarted && linkState == "LINK_CPAP"){
      linkState = "NEEDS_TO_DISPLAY_MANUAL_LINK";
    }
  }

  /**
   * The discovered device, or for a typed serial a device known by that serial alone, with no
   * sessions seen.
   */
  private DeviceInfo getLinkedDeviceInfo() {
    if (smartTalkDevice != null) return smartTalkDevice.getInfo();
    DeviceInfo typed = new DeviceInfo();
    typed.serial = serialNumber;
    typed.lastSessionTime = MinDate.minDate;
    typed.firstSessionTime = MinDate.minDate;
    return typed;
  }

  private String getLinkedSerial() {
    // Without a device record an empty serial is returned rather than null, which keeps the equals
    // call in clearCacheIfAccountChanged from throwing.
    if (!currentUser.getDeviceRecord().isPresent()) return "";
    return currentUser.getDeviceRecord().get().getDeviceInfo().getSerial();
  }

  /**
   * Uses firstSessionTime and falls back to now only when both firstSessionTime and
   * lastSessionTime equal MinDate. The result keeps the same instant, expressed in UTC.
   */
  private DateTime getDeviceStartTimeUtc(DeviceInfo deviceInfo) {
    DateTime startTime = deviceInfo.firstSessionTime;
    if (startTime.equals(MinDate.minDate) && deviceInfo.lastSessionTime.equals(MinDate.minDate)) {
      // Neither date recorded: fall back to the current time
      startTime = DateTime.now();
    }
    // A device with only lastSessionTime recorded keeps its MinDate firstSessionTime, so MinDate
    // itself comes back in UTC.
    return startTime.withZone(DateTimeZone.UTC);
  }

  void onLinkFailed(final Throwable throwable) {
    // May run on whichever thread completed the future, since LinkCallback uses directExecutor;
    // only the error display moves to the UI thread.
    loadingController.logLinkDevice(Boolean.FALSE);
    // PasswordKey makes DeviceInfoFragment hide its progress bar.
    eventBus.publish(new PasswordKey());
    runOnUiThread(new Runnable() {
      @Override public void run() {
        linkErrorHandler.handle(throwable);
      }
    });
    // Cleared last, so a retry is accepted only after the failure has been reported.
    linkInProgress.set(false);
  }

  void onLinkSucceeded(SessionBundle upload) {
    loadingController.logLinkDevice(Boolean.TRUE);
    // Compares against currentUser, which still holds the record from before this link; the
    // returned profile is written only afterwards.
    clearCacheIfAccountChanged();
    linkInProgress.set(false);
    eventBus.publish(new PasswordKey());
    profileStore.write(upload);
    // finish runs on the UI thread because this may be called from the future's completion thread.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  private void hideKeyboard() {
    View currentFocus = getCurrentFocus();
    if (currentFocus != null) {
      inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
        0);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LinkCPAPComponent.builder().setBaseComponent(getComponent()).build().inject(this);

    logScreenView(this, "LinkCPAP");
    // Read once; profile writes in onLinkSucceeded do not update this field.
    currentUser = userHolder.read().get();

    // Without a device record the back button starts hidden.
    if (!hasCurrentUser()) hideBackButton();
    linkInProgress = new AtomicBoolean(false);
    linkFragment = new LinkCPAPFragment();
    replaceFragment(linkFragment, LinkCPAPFragment.TAG);
    linkState = "LINK_CPAP";
    ButterKnife.bind(this);
    Intent intent = getIntent();
    // The drawer menu shows only when the caller passes FIRST_TIME_LINK as true.
    setMenuVisible(intent.getBooleanExtra("FIRST_TIME_LINK", false));
    // Counterpart of eventBus.postSticky(this) in onDestroy.
    eventBus.dispatch(this);
  }

  @Override protected void onPause() {
    super.onPause();
    // bleScanner is connected while the activity is paused and disconnected again on resume.
    bleScanner.connect();
  }

  @Override protected void onResume() {
    super.onResume();
    // Raised here and lowered in onStop, bracketing the time this screen is in front.
    BackgroundServiceLauncher.startInProgress = true;
    refreshSession();
    bleScanner.disconnect();
  }

  @Subscribe public void onBackButtonClicked(NonEmptyTag event) {
    onBackPressed();
  }

  @Override public void onBackPressed() {
    // Every back press returns to LINK_CPAP, so a new discovery or typed serial is accepted again.
    linkState = "LINK_CPAP";
    hideKeyboard();
    // At the root screen of a user with no device record, the menu is shown and the back button
    // hidden before the activity itself handles back.
    if (isBackStackEmpty() && !hasCurrentUser()) {
      setMenuVisible(true);
      hideBackButton();
    }
    if (!isBackStackEmpty()) {
      getSupportFragmentManager().popBackStack();
    } else {
      super.onBackPressed();
    }
  }

  private boolean isBackStackEmpty() {
    return getSupportFragmentManager().getBackStackEntryCount() == 0;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onConfirmDevice(DatedTag tag) {
    // Offline submits are dropped without notifying the fragment, and a submit while a link is
    // pending is ignored.
    if (!networkMonitor.isConnected()) return;
    if (linkInProgress.get()) return;
    linkInProgress.set(true);

    // Link device with therapy start date
    DeviceInfo deviceInfo = getLinkedDeviceInfo();
    // The start date sent is derived from the device's recorded sessions, or now, by
    // getDeviceStartTimeUtc.
    DateTime therapyStartDate = getDeviceStartTimeUtc(deviceInfo);
    String pinText = null;
    // The PIN comes from pendingSerialStore when it holds a value; otherwise null is passed.
    if(pendingSerialStore.read().isPresent()){
      pinText = pendingSerialStore.read().get();
    }



    ListenableFuture<SessionBundle> task = cpapLinker.link(currentUser, deviceInfo, tag.getTag(),
      therapyStartDate,pinText);
    // Shows DeviceInfoFragment's progress bar; both outcome handlers publish the matching
    // PasswordKey.
    eventBus.publish(new ProfileKey());
    // directExecutor runs LinkCallback on the thread that completes the future.
    Futures.addCallback(task, new LinkCallback(this), MoreExecutors.directExecutor());
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onSmartTalkDeviceDiscovered(
    TalkSessionHolder event) {

    // Stored even when the model is rejected below.
    smartTalkDevice = event.getSession();
    String listString = remoteConfig.getBlackListModels();
    // Split on commas with no trimming: "a, b" yields "a" and " b", so model b would not match.
    String[] blackListModels = listString.split(",");
    DeviceInfo info = smartTalkDevice.getInfo();

    // Blacklisted models and the icon family, in any letter case, get an explanation dialog and
    // stay on the start screen.
    if (ArrayUtils.contains(blackListModels, info.model) || info.family.equalsIgnoreCase("icon")) {
      dialogProvider.get()
        .setTitle(R.string.link_cpap_unsupported_model_title)
        .setMessage(
          String.format(getResources().getString(R.string.link_cpap_unsupported_model_description)))
        .setPositiveButton(R.string.action_ok, null)
        .show();
      linkState = "LINK_CPAP";
    } else {
      showDeviceInfoScreen();
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN) public void onUnableToDiscover(LoginKey e){

    showManualLinkStep();
  }

  /**
   * Accepted only from LINK_CPAP or MANUAL_LINK, which keeps a second submit from stacking another
   * info screen. A typed serial replaces any device discovered before.
   */
  @Subscribe public void onSerialNumberSubmitted(Tag e) {
    // Clearing smartTalkDevice makes getLinkedDeviceInfo build the device from serialNumber alone.
    if(linkState == "LINK_CPAP" || linkState == "MANUAL_LINK"){
      smartTalkDevice = null;
      serialNumber = e.getTag();
      Bundle bundle = new Bundle();
      // No JSON is built here; the fragment sees this key and shows the serial without the tick.
      bundle.putString("DEVICE_INFO_SERIAL_ONLY", serialNumber);

      setDrawerOpen(false);
      setMenuVisible(false);

      Fragment newFragment = Fragment.instantiate(this,
        DeviceInfoFragment.class.getName(), bundle);

      replaceFragment(newFragment, DeviceInfoFragment.TAG);
      linkState = "DEVICE_INFO";
    }
  }

  public void onMenuClick(View view) {
    setDrawerOpen(true);
  }

  public void onChangePasswordClick(View view) {
    setDrawerOpen(false);
    startActivity(new Intent(Intent.ACTION_EDIT, DeepLinks.changePasswordUri));
  }

  public void onEditProfileClick(View view) {
    setDrawerOpen(false);
    startActivity(new Intent(Intent.ACTION_EDIT, DeepLinks.profileUri));
  }

  public void onAboutAppClick(View view) {
    setDrawerOpen(false);
    startActivity(new Intent(Intent.ACTION_VIEW, DeepLinks.aboutUri));
  }

  public void onSignOutClick(View view) {
    // Closed without animation before the confirmation dialog appears.
    drawerLayout.closeDrawer(Gravity.RIGHT, false);
    new AlertDialog.Builder(this).setTitle(R.string.account_sign_out_title)
      .setMessage(R.string.account_sign_out_message)
      .setPositiveButton(R.string.account_sign_out_button_yes, signOutListener)
      .setNegativeButton(R.string.account_sign_out_button_no, null)
      .create()
      .show();
  }

  private void setMenuVisible(boolean visible) {
    menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void showBackButton() {
    backButton.setVisibility(View.VISIBLE);
  }

  private void hideBackButton() {
    backButton.setVisibility(View.INVISIBLE);
  }

  private boolean hasCurrentUser() {
    return currentUser.getDeviceRecord().isPresent();
  }

  private void setDrawerOpen(boolean open) {
    if (open) {
      drawerLayout.openDrawer(Gravity.RIGHT);
    } else {
      drawerLayout.closeDrawer(Gravity.RIGHT, false);
    }
  }

  private void refreshSession() {
    foregroundTracker.stopAllServices();
  }

  /**
   * Stops background services before logging out, then opens LandingActivity and finishes this
   * screen.
   */
  final DialogInterface.OnClickListener signOutListener = new DialogInterface.OnClickListener() {
    @Override public void onClick(DialogInterface dialog, int which) {
      refreshSession();
      sessionClearer.logout();
      Intent intent = new Intent(getApplicationContext(), LandingActivity.class);
      startActivity(intent);
      finish();
    }
  };

  @Override protected void onStart() {
    super.onStart();
    activityStarted = true;
    // Replays a screen change that arrived while the activity was stopped.
    if (linkState == "NEEDS_TO_DISPLAY_MANUAL_LINK") {
      showManualLinkStep();
    }else if (linkState == "NEEDS_TO_DISPLAY_DEVICE_INFO") {
      showDeviceInfoScreen();
    }
  }

  @Override protected void onStop() {
    activityStarted = false;
    // Lowers the flag raised in onResume and starts foregroundTracker once the screen is no longer
    // visible.
    BackgroundServiceLauncher.startInProgress = false;
    foregroundTracker.start();
    super.onStop();
  }

  @Override protected void onDestroy() {
    // Counterpart of eventBus.dispatch(this) in onCreate.
    eventBus.postSticky(this);
    super.onDestroy();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 0 is the companion device chooser
    if(requestCode == 0) {
      // -1 is Activity.RESULT_OK; a cancelled chooser or a missing device does nothing.
      if (resultCode == -1 && data != null) {
        BluetoothDevice bluetoothDevice = data.getParcelableExtra(CompanionDeviceManager.EXTRA_DEVICE);
        if(bluetoothDevice != null) {
          // createBond only starts bonding and returns at once; the fragment connects without
          // waiting for it to finish.
          bluetoothDevice.createBond();
          linkFragment.connectToDevice(bluetoothDevice);
        }
      }
    }else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Holds the activity weakly so a pending link does not keep a closed activity in memory, and
   * drops results that arrive once it is finishing or destroyed; linkInProgress is then left
   * unchanged.
   */
  static class LinkCallback implements FutureCallback<SessionBundle> {
    WeakReference<LinkCPAPActivity> activityRef;

    public LinkCallback(LinkCPAPActivity a) {
      this.activityRef = new WeakReference<>(a);
    }

    @Override public void onSuccess(SessionBundle result) {
      LinkCPAPActivity a = activityRef.get();
      if (a == null || a.isFinishing() || a.isDestroyed()) return;
      a.onLinkSucceeded(result);
    }

    @Override public void onFailure(Throwable throwable) {
      LinkCPAPActivity a = activityRef.get();
      if (a == null || a.isFinishing() || a.isDestroyed()) return;
      a.onLinkFailed(throwable);
    }
  }
}
