/*
 * Assembles the story screens' object graph from two sources: an AppComponent that supplies
 * application-wide objects and an ActivityModule that supplies per-activity ones. A caller gets a
 * builder, sets both inputs and calls build. Build rejects a missing input, and the constructor
 * then wires four cached providers from the ActivityModule. Each accessor either reads one of
 * those providers or forwards to the AppComponent, throwing NullPointerException when the
 * AppComponent returns null. inject fills a StoryBaseActivity's tracker field from the same
 * AppComponent.
 */
package com.albenix.sleepstyle.stories.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import app.bluetooth.accessory.AccessoryConfig;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.config.RemoteConfiguration;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.prefs.token.TokenProvider;
import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.smarttalk.device.SessionHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class DaggerStoryComponent implements StoryComponent {
  /**
   * Source of every binding not built from the ActivityModule. It is set once in initialize and
   * read by the forwarding accessors and by injection.
   */
  private AppComponent appComponent;

  /**
   * Each of these four providers wraps an ActivityModule factory in DoubleCheck. The first get()
   * builds the value, and later calls return that same instance for the life of this component.
   */
  private Provider<Context> provideContextProvider;

  private Provider<InputMethodManager> provideInputMethodManagerProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Locale> provideLocaleProvider;

  /**
   * Private so that instances come only from StoryComponentBuilder.build, which has already
   * checked that both inputs are non-null.
   */
  private DaggerStoryComponent(StoryComponentBuilder builder) {
    initialize(builder);
  }

  public static StoryComponentBuilder builder() {
    return new StoryComponentBuilder();
  }

  // Activity-scoped bindings are created once per component.
  private void initialize(StoryComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck caches with double-checked locking, so concurrent first calls still produce one
    // Context. Without it, each context() call would go back to the module factory.
    this.provideContextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));
    this.provideInputMethodManagerProvider = DoubleCheck.provider(InputMethodManagerFactory.create(builder.activityModule));
    this.provideResourcesProvider = DoubleCheck.provider(ResourcesFactory.create(builder.activityModule));
    this.provideLocaleProvider = DoubleCheck.provider(LocaleFactory.create(builder.activityModule));
  }

  /**
   * Fetches the tracker from the AppComponent at injection time rather than holding a provider, so
   * each inject call takes whatever the AppComponent returns at that moment.
   */
  private StoryBaseActivity injectStoryBaseActivity(StoryBaseActivity instance) {
    AnalyticsTracker analyticsTracker = appComponent.analyticsTracker();
    // A null tracker throws NullPointerException here, before the activity's field is touched.
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    StoryBaseActivity_MembersInjector.injectNavigator(instance, analyticsTracker);
    return instance;
  }

  @Override
  public Resources resources() {
    // Returns the same Resources instance on every call, through the cached provider set in
    // initialize.
    return provideResourcesProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    // This accessor and the other AppComponent-backed ones keep no copy. Each call asks the
    // AppComponent again and throws NullPointerException with this message if it gets null, so any
    // caching is the AppComponent's.
    return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Locale locale() {
    return provideLocaleProvider.get();
  }

  @Override
  public OptionalReader<SyncStart> profileRecordRepository() {
    return Preconditions.checkNotNull(appComponent.profileRecordRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountRepository accountRepository() {
    return Preconditions.checkNotNull(appComponent.accountRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EnvironmentSettings environmentSettings() {
    return Preconditions.checkNotNull(appComponent.environmentSettings(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ValueWriter<SessionBundle> sessionRecordStore() {
    return Preconditions.checkNotNull(appComponent.sessionRecordStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ListeningExecutorService executorService() {
    return Preconditions.checkNotNull(appComponent.executorService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountManager remoteConfigSource() {
    return Preconditions.checkNotNull(appComponent.remoteConfigSource(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DemoModePreferences demoModePreferences() {
    return Preconditions.checkNotNull(appComponent.demoModePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public retrofit2.Retrofit serviceLocator() {
    return Preconditions.checkNotNull(appComponent.serviceLocator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OptionalReader<SessionBundle> sessionRecordRepository() {
    return Preconditions.checkNotNull(appComponent.sessionRecordRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigStore configStore() {
    return Preconditions.checkNotNull(appComponent.configStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccessoryConfig jsonAdapter() {
    return Preconditions.checkNotNull(appComponent.jsonAdapter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeatureToggles featureToggles() {
    return Preconditions.checkNotNull(appComponent.featureToggles(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TokenProvider syncManager() {
    return Preconditions.checkNotNull(appComponent.syncManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionHolder sessionHolder() {
    return Preconditions.checkNotNull(appComponent.sessionHolder(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ScheduledExecutorService scheduledExecutorService() {
    return Preconditions.checkNotNull(appComponent.scheduledExecutorService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventPoster eventPoster() {
    return Preconditions.checkNotNull(appComponent.eventPoster(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ValueWriter<SyncStart> profileRecordStore() {
    return Preconditions.checkNotNull(appComponent.profileRecordStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ListeningExecutorService cloudService() {
    return Preconditions.checkNotNull(appComponent.cloudService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ValueStore<AccountState> maskModelStream() {
    return Preconditions.checkNotNull(appComponent.maskModelStream(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MaskChecker maskChecker() {
    return Preconditions.checkNotNull(appComponent.maskChecker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RemoteConfiguration remoteConfiguration() {
    return Preconditions.checkNotNull(appComponent.remoteConfiguration(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsTracker analyticsTracker() {
    // Shares its source with injectStoryBaseActivity, so the tracker returned here and the one
    // injected into the activity both come from appComponent.analyticsTracker().
    return Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ValueStore<RegistrationEvent> registrationEventStream() {
    return Preconditions.checkNotNull(appComponent.registrationEventStream(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Clock clock() {
    return Preconditions.checkNotNull(appComponent.clock(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    // context, inputMethodManager, resources and locale are the only accessors served from this
    // component's own cached providers; all the others forward to the AppComponent.
    return provideContextProvider.get();
  }

  @Override
  public InputMethodManager inputMethodManager() {
    return provideInputMethodManagerProvider.get();
  }

  @Override
  public void inject(StoryBaseActivity instance) {
    // Delegates to injectStoryBaseActivity. The instance must be non-null, since its field is
    // assigned directly.
    injectStoryBaseActivity(instance);
  }

  /**
   * Collects the two required inputs. Each setter returns this for chaining and can be called
   * again to replace a value before build.
   */
  public static final class StoryComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private StoryComponentBuilder() {
    }

    public StoryComponentBuilder appComponent(AppComponent appComponent) {
      // Rejects null immediately with NullPointerException, so build can only see null here when
      // this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public StoryComponentBuilder appModule(AppComponent appComponent) {
      // Alias of appComponent(AppComponent), with the same null check writing the same field.
      return appComponent(appComponent);
    }

    public StoryComponent build() {
      // ActivityModule is checked first, so when both inputs are missing the error names
      // ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder passes itself, and initialize copies what it needs out of it. Later setter
      // calls on this builder therefore do not change the built component.
      return new DaggerStoryComponent(this);
    }

    public StoryComponentBuilder activityModule(ActivityModule activityModule) {
      // Same null rule as appComponent. This module backs the four cached providers.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
