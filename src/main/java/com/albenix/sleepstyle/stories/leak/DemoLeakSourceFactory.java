package com.albenix.sleepstyle.stories.leak;

import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for DemoLeakSource; each get builds a new source from its providers.
 */
public final class DemoLeakSourceFactory implements Factory<DemoLeakSource> {
  private final Provider<SleepDataProvider> nightsProvider;
  private final Provider<LeakSeriesSource> seriesProvider;
  private final Provider<ListeningExecutorService> executorProvider;

  public DemoLeakSourceFactory(Provider<SleepDataProvider> nightsProvider,
      Provider<LeakSeriesSource> seriesProvider, Provider<ListeningExecutorService> executorProvider) {
    this.nightsProvider = nightsProvider;
    this.seriesProvider = seriesProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public DemoLeakSource get() {
    return new DemoLeakSource(nightsProvider.get(), seriesProvider.get(), executorProvider.get());
  }

  public static DemoLeakSourceFactory create(Provider<SleepDataProvider> nightsProvider,
      Provider<LeakSeriesSource> seriesProvider, Provider<ListeningExecutorService> executorProvider) {
    return new DemoLeakSourceFactory(nightsProvider, seriesProvider, executorProvider);
  }
}
