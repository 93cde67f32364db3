/*
 * Declares the application-level objects that dependent components such as ComponentFactory pull
 * from. Twenty-nine abstract methods each supply one object, and every default method only
 * forwards to one of them under another name, adding no behaviour. One object is therefore often
 * reachable under several names. Changing what an abstract method returns changes every alias that
 * forwards to it, and an implementation only has to supply the abstract methods to get all the
 * aliases.
 */
package com.albenix.sleepstyle.stories.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import app.bluetooth.accessory.AccessoryConfig;

import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.config.RemoteConfiguration;
import com.albenix.sleepstyle.data.prefs.storage.PreferenceStorage;
import com.albenix.sleepstyle.data.prefs.token.TokenProvider;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.smarttalk.device.SessionHolder;
import com.google.common.util.concurrent.ListeningExecutorService;

import retrofit2.Retrofit;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Application-wide dependencies for dependent components. ComponentFactory null-checks
 * getResources, getLocale, getActivityScope, getUserSession and getAnalytics, so returning null
 * from any of them fails injection with NullPointerException.
 * The other getters are the names the feature components call for the same objects.
 */
public interface AppComponent {

  /** Injects dependencies into the story base activity. */
  void inject(StoryBaseActivity storyBaseActivity);

  /**
   * These abstract methods are the single source for each type. Every default method below is an
   * alias for exactly one of them.
   */
  Context context();
  Resources resources();
  Locale locale();
  InputMethodManager inputMethodManager();
  Clock clock();
  SharedPreferences sharedPreferences();
  /**
   * getStoryCatalog, navigator, tracker and analytics all return this tracker.
   */
  AnalyticsTracker analyticsTracker();
  RemoteConfiguration remoteConfiguration();
  EnvironmentSettings environmentSettings();
  FeatureToggles featureToggles();
  MaskChecker maskChecker();
  DemoModePreferences demoModePreferences();
  ConfigStore configStore();
  /**
   * getTaskRunner, accessoryConfig, taskListener and getBus all return this AccessoryConfig.
   */
  AccessoryConfig jsonAdapter();
  EventPoster eventPoster();
  /**
   * All seven executor aliases forward here: getInstallId, getExecutor, googleApiClient, version,
   * taskService, executor and taskExecutor.
   */
  ListeningExecutorService executorService();
  /**
   * No default method forwards to cloudService, so it is reachable only under this name.
   */
  ListeningExecutorService cloudService();
  ScheduledExecutorService scheduledExecutorService();
  SessionHolder sessionHolder();
  ValueStore<RegistrationEvent> registrationEventStream();
  /**
   * Read side of the SessionBundle pair. Aliases such as getMessageCache, accountStore and
   * getSessionBundle forward here, and the write side sits behind sessionRecordStore.
   */
  OptionalReader<SessionBundle> sessionRecordRepository();
  ValueWriter<SessionBundle> sessionRecordStore();
  /**
   * For the SyncStart pair, getEventBus and getSyncStart read through profileRecordRepository,
   * while getMessageSource and syncStartWriter write through profileRecordStore.
   */
  OptionalReader<SyncStart> profileRecordRepository();
  ValueWriter<SyncStart> profileRecordStore();
  /**
   * getRetrofit, getServiceLocator, retrofit and apiClient all return this Retrofit.
   */
  Retrofit serviceLocator();
  AccountRepository accountRepository();
  /**
   * sessionStateStore, loginResponseStore and eventStore forward to this AccountState stream.
   * getRecordQueue, deviceStore and registrationEventStore forward to the separate
   * RegistrationEvent stream.
   */
  ValueStore<AccountState> maskModelStream();
  /**
   * preferenceStorage() returns this value typed as PreferenceStorage, so TokenProvider must stay
   * assignable to PreferenceStorage for the interface to compile.
   */
  TokenProvider syncManager();
  AccountManager remoteConfigSource();

  /**
   * Read twice during each detail-fragment injection, once by each period formatter.
   */
  default Resources getResources() { return resources(); }

  default SharedPreferences getSharedPreferences() { return sharedPreferences(); }

  /**
   * ComponentFactory's CoreProvider obtains its Clock through this name, so this alias decides
   * which Clock the story and local-data providers receive.
   */
  default Clock getAnalytics() { return clock(); }

  default InputMethodManager getInputMethodManager() { return inputMethodManager(); }

  default RemoteConfiguration getTrackerStore() { return remoteConfiguration(); }

  default Context getContext() { return context(); }

  default ListeningExecutorService getInstallId() { return executorService(); }

  default MaskChecker getMeasures() { return maskChecker(); }

  default EnvironmentSettings getAuthStore() { return environmentSettings(); }

  default ValueStore<RegistrationEvent> getRecordQueue() { return registrationEventStream(); }

  default FeatureToggles getClientConfig() { return featureToggles(); }

  /**
   * ComponentFactory's UserProvider reads the ConfigStore through this name. getDatabase and
   * getConfigStore return the same configStore().
   */
  default ConfigStore getUserSession() { return configStore(); }

  default ConfigStore getDatabase() { return configStore(); }

  default ScheduledExecutorService getScheduler() { return scheduledExecutorService(); }

  default ListeningExecutorService getExecutor() { return executorService(); }

  default Retrofit getRetrofit() { return serviceLocator(); }

  /**
   * ComponentFactory reads this both for its demo-mode provider and, separately, for the detail
   * fragment's shared state.
   */
  default DemoModePreferences getActivityScope() { return demoModePreferences(); }

  default AccountRepository getNotifier() { return accountRepository(); }

  default EventPoster getSleepData() { return eventPoster(); }

  default AnalyticsTracker getStoryCatalog() { return analyticsTracker(); }

  default SessionHolder getChatClient() { return sessionHolder(); }

  /**
   * Read three times during each detail-fragment injection: once by each formatter and once for
   * setLocale.
   */
  default Locale getLocale() { return locale(); }

  default OptionalReader<SessionBundle> getMessageCache() { return sessionRecordRepository(); }

  default ValueWriter<SessionBundle> getSessionSource() { return sessionRecordStore(); }

  default ValueWriter<SyncStart> getMessageSource() { return profileRecordStore(); }

  default OptionalReader<SyncStart> getEventBus() { return profileRecordRepository(); }

  default AccessoryConfig getTaskRunner() { return jsonAdapter(); }

  default AnalyticsTracker navigator() { return analyticsTracker(); }

  default OptionalReader<SessionBundle> accountStore() { return sessionRecordRepository(); }

  default ValueStore<RegistrationEvent> deviceStore() { return registrationEventStream(); }

  default ListeningExecutorService googleApiClient() { return executorService(); }

  default ValueWriter<SessionBundle> sessionWriter() { return sessionRecordStore(); }

  default ValueStore<AccountState> sessionStateStore() { return maskModelStream(); }

  default ValueWriter<SyncStart> syncStartWriter() { return profileRecordStore(); }

  default AnalyticsTracker tracker() { return analyticsTracker(); }

  default OptionalReader<SessionBundle> profileProvider() { return sessionRecordRepository(); }

  default OptionalReader<SessionBundle> sessionReader() { return sessionRecordRepository(); }

  default OptionalReader<SessionBundle> getUserProvider() { return sessionRecordRepository(); }

  default ValueWriter<SessionBundle> getUserPublisher() { return sessionRecordStore(); }

  default FeatureToggles getFeatureToggles() { return featureToggles(); }

  default Retrofit getServiceLocator() { return serviceLocator(); }

  default AccountManager loginPresenter() { return remoteConfigSource(); }

  default ValueStore<AccountState> loginResponseStore() { return maskModelStream(); }

  default ValueStore<RegistrationEvent> registrationEventStore() { return registrationEventStream(); }

  default OptionalReader<SessionBundle> sessionBundleReader() { return sessionRecordRepository(); }

  default Retrofit retrofit() { return serviceLocator(); }

  default Retrofit apiClient() { return serviceLocator(); }

  default SharedPreferences preferences() { return sharedPreferences(); }

  default AnalyticsTracker analytics() { return analyticsTracker(); }

  default OptionalReader<SessionBundle> optionalReader() { return sessionRecordRepository(); }

  default ValueWriter<SessionBundle> valueWriter() { return sessionRecordStore(); }

  default ValueStore<AccountState> eventStore() { return maskModelStream(); }

  default AccessoryConfig accessoryConfig() { return jsonAdapter(); }

  default AccessoryConfig taskListener() { return jsonAdapter(); }

  default ListeningExecutorService version() { return executorService(); }

  default ListeningExecutorService taskService() { return executorService(); }

  default SessionHolder smartTalkManager() { return sessionHolder(); }

  default FeatureToggles appSettings() { return featureToggles(); }

  default ListeningExecutorService executor() { return executorService(); }

  default ListeningExecutorService taskExecutor() { return executorService(); }

  default OptionalReader<SessionBundle> profileSource() { return sessionRecordRepository(); }

  default PreferenceStorage preferenceStorage() { return syncManager(); }

  default OptionalReader<SessionBundle> getSessionBundle() { return sessionRecordRepository(); }

  default OptionalReader<SyncStart> getSyncStart() { return profileRecordRepository(); }

  default DemoModePreferences getDemoModePreferences() { return demoModePreferences(); }

  default EventPoster getEventPoster() { return eventPoster(); }

  default Clock getClock() { return clock(); }

  default ConfigStore getConfigStore() { return configStore(); }

  default SessionHolder getSessionHolder() { return sessionHolder(); }

  default AccessoryConfig getBus() { return jsonAdapter(); }
}
