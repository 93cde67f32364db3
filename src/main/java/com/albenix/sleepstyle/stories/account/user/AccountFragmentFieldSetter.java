/*
 * Static setters through which AccountComponent assigns AccountFragment's package-private fields,
 * one value per call with no checks. Each call overwrites the field.
 */
package com.albenix.sleepstyle.stories.account.user;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.prefs.AccessoryAddressWriter;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

public final class AccountFragmentFieldSetter {

  public static void setPreferenceStore(AccountFragment instance, AccessoryAddressWriter preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void setAnalytics(AccountFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * The ConnectivityChecker stored as errorLogger gates the login action in onOptionsItemSelected.
   */
  public static void setErrorLogger(AccountFragment instance, ConnectivityChecker errorLogger) {
    instance.errorLogger = errorLogger;
  }

  public static void setOnLoginSuccess(AccountFragment instance, ValueStore<RegistrationEvent> onLoginSuccess) {
    instance.onLoginSuccess = onLoginSuccess;
  }

  public static void setSharedPreferences(AccountFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void setLoginResponse(AccountFragment instance, ValueStore<AccountState> loginResponse) {
    instance.loginResponse = loginResponse;
  }

  /**
   * Stores the AccountManager in loginPresenter, whose login call starts sign-in; the method name
   * differs from the field name.
   */
  public static void setLoginModule(AccountFragment instance, AccountManager loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void setAccountSession(AccountFragment instance, ValueWriter<SessionBundle> accountSession) {
    instance.accountSession = accountSession;
  }

  public static void setErrorReporter(AccountFragment instance, ErrorHandler errorReporter) {
    instance.errorReporter = errorReporter;
  }

  /**
   * Stores the UserApi in loginModule, which LoginFunction uses to fetch the user after login.
   */
  public static void setLoginPresenter(AccountFragment instance, UserApi loginModule) {
    instance.loginModule = loginModule;
  }
}
