/*
 * Dagger factory that produces an AnalyticsTracker through AnalyticsModule.provideTracker, which
 * is package-private and so reachable from here. Each get resolves the Application and
 * CpapInfoProvider from their providers and builds a new tracker, because the module creates one
 * per call and nothing is cached in this class.
 */
package com.albenix.sleepstyle.stories.analytics;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AnalyticsModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<CpapInfoProvider> cpapInfoProvider;

  public AnalyticsTrackerFactory(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<CpapInfoProvider> cpapInfoProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cpapInfoProvider = cpapInfoProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return getTracker(module, applicationProvider, cpapInfoProvider);
  }

  public static AnalyticsTrackerFactory create(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<CpapInfoProvider> cpapInfoProvider) {
    return new AnalyticsTrackerFactory(module, applicationProvider, cpapInfoProvider);
  }

  public static AnalyticsTracker getTracker(
      AnalyticsModule instance,
      Provider<Application> applicationProvider,
      Provider<CpapInfoProvider> cpapInfoProvider) {
    // The providers are asked only now, when a tracker is built, so each build uses the values
    // they return at that moment.
    return provideTracker(instance, applicationProvider.get(), cpapInfoProvider.get());
  }

  public static AnalyticsTracker provideTracker(
      AnalyticsModule instance, Application application, CpapInfoProvider cpapInfoProvider) {
    AnalyticsTracker tracker = instance.provideTracker(application, cpapInfoProvider);
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of surfacing later in code that uses the tracker.
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
