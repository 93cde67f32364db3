/*
 * Shows account data on the profile screen: header names, the linked device summary and the chosen
 * mask. ProfileComponent fills the package-visible fields in onActivityCreated. onResume then
 * loads data through AccountDataLoader, and ProfileUpdateCallback passes the result to
 * bindProfileData on the UI thread, which writes it into three state objects bound to the layout.
 * Reloads also come from a 60-second repeating timer on a shared static Handler and from three
 * EventBus events. A SYNC_INFO preference change updates only the timestamp.
 */
package com.albenix.sleepstyle.stories.account.profile2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.ProfileBinding;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.events.DisconnectEvent;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.SessionRecordEvent;
import com.albenix.sleepstyle.events.SummaryEvent;
import com.albenix.sleepstyle.util.DateLabels;
import com.albenix.sleepstyle.util.DurationFormatter;
import com.albenix.sleepstyle.util.RelativeTimeFormatter;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.MaskTypes;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.account.link.DeviceNameFormatter;
import com.albenix.sleepstyle.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.stories.mask.MaskSelection;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.base.BaseDateTime;

public class ProfileFragment extends StoryBaseFragment implements AccountClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
  /**
   * None of the package-visible fields from here to profileLoader is assigned in this class. They
   * stay null unless set from outside, so nothing may read them before onActivityCreated has run
   * injection.
   */
  EventPoster eventRegistrar;

  OptionalReader<SessionBundle> profileData;

  OptionalReader<SyncStart> syncData;

  RelativeTimeFormatter  localeFormatter;

  DurationFormatter dateFormatter;

  BackgroundServiceLauncher unitConverter;

  DemoModePreferences userNameSource;

  app.bluetooth.accessory.AccessoryBus eventBus;

  DeviceNameFormatter linkFormatter;

  ErrorHandler dataSync;

  DateLabels durationFormatter;

  FeatureToggles featureFlags;

  AccountDataLoader profileLoader;

  private LoginFormState avatarView;

  private AccountSummaryState statsView;

  private SharedPreferences preferences;

  private ProfileBinding binding;

  private UserProfileState headerView;

  /**
   * Static, so all ProfileFragment instances share one Handler and its message queue. It is
   * created in onCreate only when still null.
   */
  static Handler updateHandler;

  public static ProfileFragment newInstance() {
    ProfileFragment fragment = new ProfileFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  /**
   * directExecutor runs ProfileUpdateCallback on whichever thread completes the future, which is
   * why the callback switches to the UI thread itself. The callback holds the fragment only
   * weakly, so an in-flight load does not keep it alive.
   */
  private void refreshProfile() {
    Log.d("ProfileFrag", "update profile data");
    Futures.addCallback(profileLoader.loadAccountData(), new ProfileUpdateCallback(this), com.google.common.util.concurrent.MoreExecutors.directExecutor());
  }

  /**
   * After 60 seconds the posted runnable reloads the profile, clears marker 1 and schedules the
   * next round, so while resumed the data reloads about once a minute. onResume starts the loop
   * and onPause stops it.
   */
  private void scheduleRefresh() {
    // Message 1 marks that a refresh cycle is already scheduled.
    if (updateHandler.hasMessages(1)) {
      return;
    }
    Runnable run = new Runnable() {
      @Override
      public void run() {
        refreshProfile();
        // The marker must be removed before the recursive call; otherwise hasMessages(1) would
        // still be true and the loop would end.
        updateHandler.removeMessages(1);
        scheduleRefresh();
      }
    };
    updateHandler.postDelayed(run, 60000L);
    updateHandler.sendEmptyMessage(1);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Kept in a field because onViewCreated and onDestroyView use the same binding.
    binding = ProfileBinding.inflate(inflater);
    ProfileBinding profileBinding = binding;
    return profileBinding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters the listener added in onCreate, so the preferences object stops calling this
    // fragment once it is destroyed.
    preferences.unregisterOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding.executePendingBindings();
  }

  @Override
  public void onPause() {
    super.onPause();
    // A null token removes every pending runnable and message, marker 1 included, so the next
    // onResume can schedule afresh.
    updateHandler.removeCallbacksAndMessages(null);
    eventRegistrar.postSticky(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loads once right away, then arms the timer. profileLoader is already injected, because
    // onActivityCreated runs before onResume.
    refreshProfile();
    scheduleRefresh();
    eventRegistrar.dispatch(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The three state objects were created in onCreate, which runs before onViewCreated, so they
    // are non-null here. The fragment itself is bound as the avatar view model.
    binding.setSettingsViewModel(headerView);
    binding.setListener(statsView);
    binding.setInfoViewModel(avatarView);
    binding.setAvatarViewModel(this);

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    // contains() keeps the null default of getString out of Uri.parse.
    if (prefs.contains("PHOTO_PATH")) {
      String photoPath = prefs.getString("PHOTO_PATH", null);
      headerView.setAvatarUri(Uri.parse(photoPath));
    }
  }

  /**
   * Reached on the UI thread through ProfileUpdateCallback. The names are always set. The device
   * and mask blocks run only when record.isPresent() or mask.isPresent() is true.
   */
  void bindProfileData(AccountDataLoader.LoadedAccountData loadedAccountData) {
    SessionBundle profileData = loadedAccountData.profile;
    SyncStart account = loadedAccountData.account;
    float score = loadedAccountData.rating;
    SessionInfo session = profileData.getSession();
    com.google.common.base.Optional<DeviceRecord> record = profileData.getDeviceRecord();
    com.google.common.base.Optional<MaskSelection> mask = profileData.getStory();

    // With isSurnameFirst true, getDeviceId fills the first name and getUserId the last; otherwise
    // the two swap.
    if (featureFlags.isSurnameFirst()) {
      headerView.setFirstName(session.getDeviceId());
      headerView.setLastName(session.getUserId());
    } else {
      headerView.setFirstName(session.getUserId());
      headerView.setLastName(session.getDeviceId());
    }
    // The demo-mode flag is read again on each bind and passed to setLoading.
    headerView.setLoading(userNameSource.isDemoMode());

    if (record.isPresent()) {
      DeviceRecord deviceRecord = record.get();
      DeviceInfo info = deviceRecord.getDeviceInfo();
      String deviceDisplayName = linkFormatter.formatDeviceName(info.getVersion(),
          info.getSerial());
      statsView.setDisplayName(deviceDisplayName);
      statsView.setSubtitle(info.getName());
      statsView.setAmount(score);
      BaseDateTime startTime = account.getStartTime();
      // A null start time leaves the timestamp already on statsView untouched.
      if (startTime != null) {
        statsView.setTimestamp(startTime.toDateTime().getMillis());
      }
      statsView.setAmountFormatter(dateFormatter);
      statsView.setTimeFormatter(localeFormatter);
      statsView.notifyChange();
    }

    if (mask.isPresent()) {
      MaskSelection story = mask.get();
      // The label lookup falls back to the mask_type_item_unknown_mask string.
      String maskName = (String) MaskTypes.getLabel(getResources(), story.getMask().getType())
          .or(getString(R.string.mask_type_item_unknown_mask));
      avatarView.setUsername(maskName);
      String date = durationFormatter.formatDateTime(story.getTime());
      avatarView.setPassword(date);
    }

    // All three states notify after the optional blocks, so the layout refreshes even when only
    // the names changed.
    headerView.notifyChange();
    statsView.notifyChange();
    avatarView.notifyChange();
  }

  @Override
  @Deprecated
  public void onCreateAccountClick(View view) {
  }

  @Override
  public void onSignInClick(View view) {
    Intent startLogin = new Intent(getContext(), LinkCPAPActivity.class);
    startActivityForResult(startLogin, 4);
  }

  @Override
  public void onForgotPasswordClick(View view) {
    // ACTION_PICK on DeepLinks.maskProfileUri uses request code 3, distinct from the code 4 used
    // for LinkCPAPActivity.
    Intent addMask = new Intent(Intent.ACTION_PICK, DeepLinks.maskProfileUri);
    startActivityForResult(addMask, 3);
  }

  /**
   * The three subscribers run on the main thread and each only reloads. A DisconnectEvent,
   * SummaryEvent or SessionRecordEvent therefore refreshes the screen the same way.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChartUpdatedEvent(final DisconnectEvent event) {
    refreshProfile();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDbUpdated1(final SummaryEvent event) {
    refreshProfile();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDbUpdated2(final SessionRecordEvent event) {
    refreshProfile();
  }

  @Override
  public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
      final String key) {
    // Only SYNC_INFO changes matter. The new start time is read from syncData rather than from the
    // preferences argument, and a null time leaves the shown timestamp as it was.
    if ("SYNC_INFO".equals(key)) {
      BaseDateTime timestamp = ((SyncStart) syncData.read().get()).getStartTime();
      if (timestamp != null) {
        statsView.setTimestamp(timestamp.getMillis());
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A new component is built on every call, so each activity creation gets its own memoized
    // objects. A null from getComponent() fails in setAppComponent with NullPointerException.
    ProfileComponent.ProfileComponentBuilder builder = ProfileComponent.builder();

    builder.setAppComponent(getComponent());

    ProfileInjector component = builder.build();

    component.injectInto(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Creates the view states before onViewCreated needs them and registers for changes on the
    // application's default preferences; onDestroy undoes the registration.
    super.onCreate(savedInstanceState);
    headerView = new UserProfileState(getString(R.string.demo_mode_profile_title));
    statsView = new AccountSummaryState();
    avatarView = new LoginFormState();
    androidx.fragment.app.FragmentActivity activity = getActivity();
    // Fails fast with NullPointerException if the fragment has no activity.
    Objects.requireNonNull(activity);
    preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplication());
    preferences.registerOnSharedPreferenceChangeListener(this);
    // The first onCreate creates the Handler, on the thread calling onCreate; later instances
    // reuse it.
    if (updateHandler == null) {
      updateHandler = new Handler();
    }
  }

  /**
   * Static, with a WeakReference, so a pending future does not keep the fragment alive; if the
   * fragment has been collected, onSuccess does nothing.
   */
  static class ProfileUpdateCallback implements FutureCallback<AccountDataLoader.LoadedAccountData> {
    private final WeakReference<ProfileFragment> fragmentRef;

    ProfileUpdateCallback(ProfileFragment fragment) {
      fragmentRef = new WeakReference<ProfileFragment>(fragment);
    }

    @Override
    public void onSuccess(final AccountDataLoader.LoadedAccountData loadedAccountData) {
      final ProfileFragment fragment = fragmentRef.get();

      if (fragment == null) {
        return;
      }

      // Binding happens only when isRemoving() and isDetached() are both false. It goes through runOnUiThread
      // because it changes view state.
      if (!fragment.isRemoving() && !fragment.isDetached()) {
        final androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        // getActivity can still return null at this point, in which case the result is dropped.
        if (activity == null) {
          return;
        }

        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            fragment.bindProfileData(loadedAccountData);
          }
        });
      }
    }

    @Override
    public void onFailure(final Throwable throwable) {
      // Failures are only logged. The screen keeps its last bound data until the timer or an event
      // calls refreshProfile again.
      Log.d("ProfileFrag", "failure to update profile frag", throwable);
    }
  }
}
