package com.albenix.sleepstyle.stories.stats;

import dagger.Lazy;
import javax.inject.Provider;

/**
 * Provides the demo instance while demo mode is on, else the live instance.
 */
public abstract class DemoModeSwitch<T> implements Provider<T> {

  protected final DemoModePreferences prefs;
  protected final Lazy<T> liveSource;
  protected final Lazy<T> demoSource;

  protected DemoModeSwitch(DemoModePreferences prefs, Lazy<T> liveSource, Lazy<T> demoSource) {
    this.prefs = prefs;
    this.liveSource = liveSource;
    this.demoSource = demoSource;
  }

  @Override
  public T get() {
    // Read on every get, so toggling demo mode takes effect on the next call; only the chosen Lazy
    // is ever resolved.
    if (prefs.isDemoMode()) {
      return demoSource.get();
    }
    return liveSource.get();
  }
}
