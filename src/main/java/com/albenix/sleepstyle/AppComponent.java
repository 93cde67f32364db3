package com.albenix.sleepstyle;

import android.content.SharedPreferences;

import app.bluetooth.c0;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.config.RemoteConfiguration;
import com.albenix.sleepstyle.config.RemoteSettings;
import com.albenix.sleepstyle.data.remote.ConfigStore;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.store.source.ConfigSource;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.model.AccountRepository;
import com.albenix.sleepstyle.model.HistoryEntry;
import com.albenix.sleepstyle.model.MaskSelection;
import com.albenix.sleepstyle.model.SyncManager;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.smarttalk.device.SessionHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Retrofit;

// Dagger component exposing the app's shared dependencies
public interface AppComponent {

    /**
     * Getter names do not follow their return types; this one returns AccountRepository. Choose a
     * getter by its type, not by its name.
     */
    AccountRepository getCacheManager();
    EnvironmentSettings getNotificationHelper();
    RemoteSettings getAccountService();
    FeatureToggles getSessionManager();
    ConfigStore getApiService();
    Retrofit getHttpClient();
    OptionalReader<SessionBundle> getSleepLogProvider();
    ValueStore<MaskSelection> getMaskStore();
    OptionalReader<SyncStart> getUserProvider();
    /**
     * SleepStyleApp clears HAS_PROMPTED_PAIRING through these preferences on each return to the
     * foreground.
     */
    SharedPreferences getPreferences();
    ScheduledExecutorService getScheduledExecutor();
    SyncManager getSyncManager();
    ExecutorService getExecutorService();
    ListeningExecutorService getAnalytics();
    DemoModePreferences getStoriesRepository();
    SessionHolder getChatClient();
    ValueStore<HistoryEntry> getHistoryStore();
    ValueWriter<SessionBundle> getStatusRepository();
    Clock getClock();
    ConfigSource getRemoteConfig();
    RemoteConfiguration getPreferenceHelper();
    AnalyticsTracker getStoryLoader();
    ValueWriter<SyncStart> getProfileStore();
    c0 getJsonAdapter();
}
