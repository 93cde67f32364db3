package com.albenix.sleepstyle.stories.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import app.bluetooth.BluetoothGateway;

import vendor.install.ClientHolder;

import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.NetworkSettings;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.account.SampleRecord;
import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.config.RemoteConfiguration;
import com.albenix.sleepstyle.data.device.ConfigStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.prefs.file.FileStore;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.smarttalk.device.SessionHolder;

import retrofit2.Retrofit;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Application-wide dependencies for dependent components. ComponentFactory null-checks
 * getResources, getLocale, getActivityScope, getUserSession and getAnalytics, so returning null
 * from any of them fails injection with NullPointerException.
 */
public interface AppComponent {

  /** Injects dependencies into the story base activity. */
  void inject(StoryBaseActivity storyBaseActivity);

  Resources getResources();

  SharedPreferences getSharedPreferences();

  /**
   * ComponentFactory reads this Clock through CoreProvider, calling it again on each get().
   */
  Clock getAnalytics();

  InputMethodManager getInputMethodManager();

  RemoteConfiguration getTrackerStore();

  Context getContext();

  NetworkSettings getSettings();

  ClientHolder getInstallId();

  MaskChecker getMeasures();

  EnvironmentSettings getAuthStore();

  ValueStore<RegistrationEvent> getRecordQueue();

  FeatureToggles getClientConfig();

  ValueStore<SampleRecord> getSampleQueue();

  ConfigStore getUserSession();

  FileStore getDatabase();

  ScheduledExecutorService getScheduler();

  ExecutorService getExecutor();

  Retrofit getRetrofit();

  /**
   * ComponentFactory reads this both for the session source and directly into the detail fragment.
   */
  DemoModePreferences getActivityScope();

  AccountRepository getNotifier();

  EventPoster getSleepData();

  AnalyticsTracker getStoryCatalog();

  SessionHolder getChatClient();

  Locale getLocale();

  OptionalReader<SessionBundle> getMessageCache();

  ValueWriter<SessionBundle> getSessionSource();

  ValueWriter<SyncStart> getMessageSource();

  OptionalReader<SyncStart> getEventBus();

  BluetoothGateway getTaskRunner();

}
