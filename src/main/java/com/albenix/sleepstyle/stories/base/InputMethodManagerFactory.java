/*
 * Dagger factory for the input method service. Each get() asks ActivityModule again, which looks
 * the service up from its stored context.
 */
package com.albenix.sleepstyle.stories.base;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputMethodManagerFactory implements Factory<InputMethodManager> {
  private final ActivityModule module;

  public InputMethodManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    return provideInstance(module);
  }

  public static InputMethodManagerFactory create(ActivityModule module) {
    return new InputMethodManagerFactory(module);
  }

  public static InputMethodManager provideInstance(ActivityModule instance) {
    return proxyGetInputMethodManager(instance);
  }

  public static InputMethodManager proxyGetInputMethodManager(ActivityModule instance) {
    // Context.getSystemService may return null. That case throws here with this message instead of
    // leaving the injected field empty.
    return Preconditions.checkNotNull(
        instance.getInputMethodManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
