package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.sleep.state.SleepViewState;
import com.albenix.smarttalk.xml.XmlParser;
import d.b.b_2;
import d.b.d_2;
import f.a.a_2;

/**
 * Each get() builds a new InfoFetcher from the module, using the sleep view state and parser
 * current at that call.
 */
public final class DiscoveryProviderFactory implements b_2<InfoFetcher> {

  private final DiscoveryModule module;
  private final a_2<SleepViewState> sleepViewStateProvider;
  private final a_2<XmlParser> xmlParserProvider;

  public DiscoveryProviderFactory(DiscoveryModule module,
      a_2<SleepViewState> sleepViewStateProvider,
      a_2<XmlParser> xmlParserProvider) {
    this.module = module;
    this.sleepViewStateProvider = sleepViewStateProvider;
    this.xmlParserProvider = xmlParserProvider;
  }

  public static DiscoveryProviderFactory create(DiscoveryModule module,
      a_2<SleepViewState> sleepViewStateProvider,
      a_2<XmlParser> xmlParserProvider) {
    return new DiscoveryProviderFactory(module, sleepViewStateProvider, xmlParserProvider);
  }

  public static InfoFetcher provideFromProviders(DiscoveryModule module,
      a_2<SleepViewState> sleepViewStateProvider,
      a_2<XmlParser> xmlParserProvider) {
    // Both providers are queried on every call, not once at construction.
    return provideChecked(module, sleepViewStateProvider.get(), xmlParserProvider.get());
  }

  public static InfoFetcher provideChecked(DiscoveryModule module,
      SleepViewState sleepViewState, XmlParser xmlParser) {
    InfoFetcher fetcher = module.createInfoFetcher(sleepViewState, xmlParser);
    d_2.c(fetcher, "Cannot return null from a non-@Nullable @Provides method");
    return fetcher;
  }

  @Override public InfoFetcher get() {
    return provideFromProviders(module, sleepViewStateProvider, xmlParserProvider);
  }
}
