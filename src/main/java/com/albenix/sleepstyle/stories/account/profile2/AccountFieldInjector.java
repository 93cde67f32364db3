/*
 * Static setters that give a ProfileFragment its dependencies by writing its fields directly, one
 * value per call. They do no null checks and need no order, and each call overwrites the field, so
 * the caller has to set every field before the fragment reads it. Field names do not follow the
 * setter or parameter names: setFormatter puts a DurationFormatter into dateFormatter, and
 * setDateSource puts DateLabels into durationFormatter. Match fields by type when changing them.
 */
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

  public static void setClient(ProfileFragment fragment, app.bluetooth.accessory.AccessoryBus client) {
    fragment.eventBus = client;
  }

  public static void setLinkAccount(ProfileFragment fragment, DeviceNameFormatter deviceNameFormatter) {
    fragment.linkFormatter = deviceNameFormatter;
  }

  public static void setHeader(ProfileFragment fragment, DemoModePreferences demoModePreferences) {
    fragment.userNameSource = demoModePreferences;
  }

  public static void setPrimaryView(ProfileFragment fragment, EventPoster eventPoster) {
    fragment.eventRegistrar = eventPoster;
  }

  public static void setSecondaryView(ProfileFragment fragment, FeatureToggles featureToggles) {
    fragment.featureFlags = featureToggles;
  }

  public static void setFormatter(ProfileFragment fragment, DurationFormatter durationFormatter) {
    fragment.dateFormatter = durationFormatter;
  }

  public static void setDateSource(ProfileFragment fragment, DateLabels dateLabels) {
    fragment.durationFormatter = dateLabels;
  }

  /**
   * ProfileFragment reads its profile data through this loader as profileLoader.
   */
  public static void setDataLoader(ProfileFragment fragment, AccountDataLoader dataLoader) {
    fragment.profileLoader = dataLoader;
  }

  public static void setTimeFormatter(ProfileFragment fragment, RelativeTimeFormatter relativeTimeFormatter) {
    fragment.localeFormatter = relativeTimeFormatter;
  }

  public static void setNavigator(ProfileFragment fragment, BackgroundServiceLauncher backgroundServiceLauncher) {
    fragment.unitConverter = backgroundServiceLauncher;
  }

  /**
   * This is the same reader type AccountDataLoader uses for its account read; here it is stored
   * separately as syncData.
   */
  public static void setAccountProvider(ProfileFragment fragment, OptionalReader<SyncStart> accountProvider) {
    fragment.syncData = accountProvider;
  }

  public static void setProfileProvider(ProfileFragment fragment, OptionalReader<SessionBundle> profileProvider) {
    fragment.profileData = profileProvider;
  }

  /**
   * Stores the ErrorHandler in dataSync; no formatter is set here.
   */
  public static void setSummaryFormatter(ProfileFragment fragment, ErrorHandler errorHandler) {
    fragment.dataSync = errorHandler;
  }
}
