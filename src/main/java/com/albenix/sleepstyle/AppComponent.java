/*
 * Lists the shared objects the rest of the app reads from one graph, which SleepStyleApp.onCreate
 * builds from an AppModule and SleepStyleApp.getAppComponent hands out. Each method is a plain
 * getter with no arguments, so the graph decides how each object is made and whether it is reused.
 * Several types appear more than once, such as SharedPreferences, ListeningExecutorService and the
 * OptionalReader/ValueWriter pairs for SessionBundle and SyncStart, so callers choose by method
 * name, not by type.
 */
package com.albenix.sleepstyle;

import android.content.SharedPreferences;

import app.bluetooth.accessory.AccessoryConfig;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.config.RemoteConfiguration;
import com.albenix.sleepstyle.data.prefs.token.TokenProvider;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.smarttalk.device.SessionHolder;

import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Retrofit;

// Dagger component exposing the app's shared dependencies
public interface AppComponent {

    AccountRepository accountRepository();
    EnvironmentSettings environmentSettings();
    FeatureToggles featureToggles();
    MaskChecker maskChecker();
    ConfigStore configStore();
    /**
     * Hands out the shared Retrofit instance from which HTTP service interfaces can be created.
     */
    Retrofit serviceLocator();
    OptionalReader<SessionBundle> sessionRecordRepository();
    ValueWriter<SessionBundle> sessionRecordStore();
    ValueStore<AccountState> maskModelStream();
    OptionalReader<SyncStart> profileRecordRepository();
    ValueWriter<SyncStart> profileRecordStore();
    /**
     * SleepStyleApp.onActivityStarted writes through this getter, so the graph must be able to
     * supply it as soon as the first activity starts.
     */
    SharedPreferences getPreferences();
    SharedPreferences sharedPreferences();
    ScheduledExecutorService scheduledExecutorService();
    TokenProvider syncManager();
    ListeningExecutorService executorService();
    ListeningExecutorService cloudService();
    DemoModePreferences demoModePreferences();
    SessionHolder sessionHolder();
    ValueStore<RegistrationEvent> registrationEventStream();
    Clock clock();
    AccountManager remoteConfigSource();
    RemoteConfiguration remoteConfiguration();
    AnalyticsTracker analyticsTracker();
    EventPoster eventPoster();
    AccessoryConfig jsonAdapter();
}
