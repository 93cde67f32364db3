/*
 * Dagger factory for the summary-report SessionFetcher: it resolves a SleepDataSource and an
 * AnalyticsTracker and passes them to ReportModule.createSummaryReport, rejecting null. Each get
 * resolves both providers again and builds a new chain, so no fetcher is shared across gets.
 */
package com.albenix.smarttalk.protocol;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

@SuppressWarnings("all")
public final class SummaryReportFactory implements Factory<SessionFetcher> {
  private final ReportModule module;

  private final Provider<SleepDataSource> dataProvider;

  private final Provider<AnalyticsTracker> storiesProvider;

  public SummaryReportFactory(ReportModule module, Provider<SleepDataSource> dataProvider,
      Provider<AnalyticsTracker> storiesProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.storiesProvider = storiesProvider;
  }

  public static SummaryReportFactory create(ReportModule module,
      Provider<SleepDataSource> dataProvider,
      Provider<AnalyticsTracker> storiesProvider) {
    return new SummaryReportFactory(module , dataProvider, storiesProvider);
  }

  public static SessionFetcher provideFromProviders(ReportModule instance,
      Provider<SleepDataSource> dataProvider,
      Provider<AnalyticsTracker> storiesProvider) {
    // Resolves the data source before the tracker; a provider that throws stops the build before
    // the module is called.
    return provideChecked(instance, dataProvider.get(), storiesProvider.get());
  }

  public static SessionFetcher provideChecked(ReportModule instance, SleepDataSource dataSource,
      AnalyticsTracker stats) {
    SessionFetcher provided = instance.createSummaryReport(dataSource, stats);
    // A null from the module raises NullPointerException here, so callers never receive null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public SessionFetcher get() {
    return provideFromProviders(module, dataProvider, storiesProvider);
  }
}
