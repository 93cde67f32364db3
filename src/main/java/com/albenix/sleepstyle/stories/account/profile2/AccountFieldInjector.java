package com.albenix.sleepstyle.stories.account.profile2;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.util.DateLabels;
import com.albenix.sleepstyle.util.DurationFormatter;
import com.albenix.sleepstyle.util.RelativeTimeFormatter;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.account.link.DeviceNameFormatter;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;

/**
 * Injects the fields required by the {@link ProfileFragment}.
 */
public final class AccountFieldInjector {

  /**
   * Each setter assigns one package-visible field of the fragment without checks. The field
   * follows the parameter type, whatever the method name says; for example, setNavigator stores a
   * BackgroundServiceLauncher.
   */
  public static void setClient(ProfileFragment fragment, app.bluetooth.accessory.AccessoryBus client) {
    fragment.client = client;
  }

  public static void setLinkAccount(ProfileFragment fragment, DeviceNameFormatter deviceNameFormatter) {
    fragment.deviceNameFormatter = deviceNameFormatter;
  }

  public static void setHeader(ProfileFragment fragment, DemoModePreferences demoModePreferences) {
    fragment.demoModePreferences = demoModePreferences;
  }

  public static void setPrimaryView(ProfileFragment fragment, EventPoster eventPoster) {
    fragment.eventPoster = eventPoster;
  }

  public static void setSecondaryView(ProfileFragment fragment, FeatureToggles featureToggles) {
    fragment.featureToggles = featureToggles;
  }

  public static void setFormatter(ProfileFragment fragment, DurationFormatter durationFormatter) {
    fragment.durationFormatter = durationFormatter;
  }

  public static void setDateSource(ProfileFragment fragment, DateLabels dateLabels) {
    fragment.dateLabels = dateLabels;
  }

  public static void setDataLoader(ProfileFragment fragment, AccountDataLoader dataLoader) {
    fragment.dataLoader = dataLoader;
  }

  public static void setTimeFormatter(ProfileFragment fragment, RelativeTimeFormatter relativeTimeFormatter) {
    fragment.relativeTimeFormatter = relativeTimeFormatter;
  }

  public static void setNavigator(ProfileFragment fragment, BackgroundServiceLauncher backgroundServiceLauncher) {
    fragment.backgroundServiceLauncher = backgroundServiceLauncher;
  }

  public static void setAccountProvider(ProfileFragment fragment, OptionalReader<SyncStart> accountProvider) {
    fragment.accountProvider = accountProvider;
  }

  public static void setProfileProvider(ProfileFragment fragment, OptionalReader<SessionBundle> profileProvider) {
    fragment.profileProvider = profileProvider;
  }

  /**
   * Stores the ErrorHandler in errorHandler; no formatter is set here.
   */
  public static void setSummaryFormatter(ProfileFragment fragment, ErrorHandler errorHandler) {
    fragment.errorHandler = errorHandler;
  }
}
