package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.smarttalk.xml.XmlParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() builds a new InfoFetcher from the module, using the sleep view state and parser
 * current at that call.
 */
public final class DiscoveryProviderFactory implements Factory<InfoFetcher> {

  private final DiscoveryModule module;
  private final Provider<SleepDataSource> sleepViewStateProvider;
  private final Provider<XmlParser> xmlParserProvider;

  public DiscoveryProviderFactory(DiscoveryModule module,
      Provider<SleepDataSource> sleepViewStateProvider,
      Provider<XmlParser> xmlParserProvider) {
    this.module = module;
    this.sleepViewStateProvider = sleepViewStateProvider;
    this.xmlParserProvider = xmlParserProvider;
  }

  public static DiscoveryProviderFactory create(DiscoveryModule module,
      Provider<SleepDataSource> sleepViewStateProvider,
      Provider<XmlParser> xmlParserProvider) {
    return new DiscoveryProviderFactory(module, sleepViewStateProvider, xmlParserProvider);
  }

  public static InfoFetcher provideFromProviders(DiscoveryModule module,
      Provider<SleepDataSource> sleepViewStateProvider,
      Provider<XmlParser> xmlParserProvider) {
    // Both providers are queried on every call, not once at construction.
    return provideChecked(module, sleepViewStateProvider.get(), xmlParserProvider.get());
  }

  public static InfoFetcher provideChecked(DiscoveryModule module,
      SleepDataSource sleepViewState, XmlParser xmlParser) {
    InfoFetcher fetcher = module.createInfoFetcher(sleepViewState, xmlParser);
    Preconditions.checkNotNull(fetcher, "Cannot return null from a non-@Nullable @Provides method");
    return fetcher;
  }

  @Override public InfoFetcher get() {
    return provideFromProviders(module, sleepViewStateProvider, xmlParserProvider);
  }
}
