/*
 * Provider for ToggleView that reads it from a SwitchModule; the toggle component wraps it in
 * DoubleCheck, so get runs once per component.
 */
package com.albenix.sleepstyle.stories.about.toggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwitchViewFactory implements Factory<ToggleView> {
  private final SwitchModule module;

  public SwitchViewFactory(SwitchModule module) {
    this.module = module;
  }

  @Override
  public ToggleView get() {
    return provideView(module);
  }

  public static SwitchViewFactory create(SwitchModule module) {
    return new SwitchViewFactory(module);
  }

  public static ToggleView provideView(SwitchModule module) {
    return proxyProvideView(module);
  }

  public static ToggleView proxyProvideView(SwitchModule instance) {
    // A null view from the module throws NullPointerException with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
