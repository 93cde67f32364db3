/*
 * Dagger factory for CpapInfoProvider: each get reads the ValueStore<SessionBundle> from its
 * provider and passes it to the package-private constructor, returning a new instance each time.
 * The static provideCpapInfo does the same for callers holding only a provider.
 */
package com.albenix.sleepstyle.stories.analytics;

import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CpapInfoProviderFactory implements Factory<CpapInfoProvider> {
  private final Provider<ValueStore<SessionBundle>> cpapProvider;

  public CpapInfoProviderFactory(Provider<ValueStore<SessionBundle>> cpapProvider) {
    this.cpapProvider = cpapProvider;
  }

  @Override
  public CpapInfoProvider get() {
    return provideCpapInfo(cpapProvider);
  }

  public static CpapInfoProviderFactory create(Provider<ValueStore<SessionBundle>> cpapProvider) {
    return new CpapInfoProviderFactory(cpapProvider);
  }

  public static CpapInfoProvider provideCpapInfo(Provider<ValueStore<SessionBundle>> cpapProvider) {
    return new CpapInfoProvider(cpapProvider.get());
  }
}
