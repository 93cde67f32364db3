package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.stories.account.profile2.FloatSource;

/**
 * Delegates to the live or demo mode source, depending on the demo mode preference.
 */
public class AverageUsageProvider implements FloatSource {
  private final DemoModeSwitch<FloatSource> provider;

  public AverageUsageProvider(DemoModeSwitch<FloatSource> provider) {
    this.provider = provider;
  }

  /**
   * The source is chosen on every call, so demo mode changes apply at once.
   */
  @Override public Float getFloat() {
    // Defers creation of the source until it is needed
    return provider.get().getFloat();
  }
}
