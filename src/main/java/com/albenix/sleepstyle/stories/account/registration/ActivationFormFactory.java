/*
 * Supplies UsernameCheckRequestConverter instances to dependency injection through one shared
 * factory object; the static creator lets code build a converter without going through the
 * factory.
 */
package com.albenix.sleepstyle.stories.account.registration;

import dagger.internal.Factory;

/**
 * A stateless shared factory. Every call to get returns a new UsernameCheckRequestConverter.
 */
public final class ActivationFormFactory implements Factory<UsernameCheckRequestConverter> {

  private static final ActivationFormFactory INSTANCE = new ActivationFormFactory();

  public static ActivationFormFactory getInstance() {
    return INSTANCE;
  }

  public static UsernameCheckRequestConverter createFormFactory() {
    return new UsernameCheckRequestConverter();
  }

  @Override
  public UsernameCheckRequestConverter get() {
    return createFormFactory();
  }
}
