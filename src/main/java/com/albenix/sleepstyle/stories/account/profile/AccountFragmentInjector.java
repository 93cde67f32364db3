/*
 * Sets the fragment's package-private dependency fields one at a time; AccountComponentImpl calls
 * every setter from its injection method, so the fragment's fields stay null until inject runs.
 */
package com.albenix.sleepstyle.stories.account.profile;

import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;

public final class AccountFragmentInjector {
  /**
   * The ErrorHandler stored here is the one SaveCallback calls on a failed save.
   */
  public static void injectDatePickerHelper(AccountFragment instance,
      ErrorHandler datePickerHelper) {
    instance.datePickerHelper = datePickerHelper;
  }

  /**
   * The FeatureToggles stored here decide in onActivityCreated whether the surname field comes
   * first.
   */
  public static void injectDeviceInfo(AccountFragment instance, FeatureToggles deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  /**
   * The BackgroundServiceLauncher stored here has stopAllServices called at the start of each
   * save.
   */
  public static void injectLoadingDialog(AccountFragment instance,
      BackgroundServiceLauncher loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void injectUserProvider(AccountFragment instance,
      OptionalReader<SessionBundle> userProvider) {
    instance.userProvider = userProvider;
  }

  public static void injectUserPublisher(AccountFragment instance,
      ValueWriter<SessionBundle> userPublisher) {
    instance.userPublisher = userPublisher;
  }

  public static void injectRepository(AccountFragment instance, AccountRepository repository) {
    instance.repository = repository;
  }
}
