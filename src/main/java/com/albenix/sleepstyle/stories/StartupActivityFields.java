/*
 * Static setters that let DaggerStartupComponent.injectActivity write StartupActivity's
 * package-private @Inject fields. They must stay in the activity's package for that access, and
 * they assign whatever they are given, including null.
 */
package com.albenix.sleepstyle.stories;

import com.albenix.sleepstyle.prefs.Logout;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.account.RegistrationEvent;

public final class StartupActivityFields {
  public static void setDeviceStore(
      StartupActivity instance, ValueStore<RegistrationEvent> deviceStore) {
    instance.deviceStore = deviceStore;
  }

  public static void setSyncStarter(StartupActivity instance, Logout syncStarter) {
    instance.syncStarter = syncStarter;
  }

  public static void setAccountStore(
      StartupActivity instance, OptionalReader<SessionBundle> accountStore) {
    instance.accountStore = accountStore;
  }
}
