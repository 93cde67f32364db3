package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.smarttalk.xml.XmlParser;

public class DiscoveryModule {
  public DiscoveryModule() {
  }

  /**
   * The compliance fetcher is wrapped in a SleepInfoFetcher together with the sleep view state.
   */
  InfoFetcher createInfoFetcher(SleepDataSource sleepViewState, XmlParser xmlParser) {
    ComplianceFetcher complianceFetcher = new ComplianceFetcher(xmlParser);
    return (new SleepInfoFetcher(complianceFetcher, sleepViewState));
  }
}
