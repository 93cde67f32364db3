package com.albenix.sleepstyle.stories.account.registration;

import dagger.internal.Factory;

/**
 * A stateless shared factory. Every call to get returns a new ActivationForm.
 */
public final class ActivationFormFactory implements Factory<ActivationForm> {

  private static final ActivationFormFactory INSTANCE = new ActivationFormFactory();

  public static ActivationFormFactory getInstance() {
    return INSTANCE;
  }

  public static ActivationForm createFormFactory() {
    return new ActivationForm();
  }

  @Override
  public ActivationForm get() {
    return createFormFactory();
  }
}
