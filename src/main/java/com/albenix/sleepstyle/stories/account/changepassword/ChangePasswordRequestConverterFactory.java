/*
 * Supplies change-password request converters for dependency injection and builds a new one on
 * each get.
 */
package com.albenix.sleepstyle.stories.account.changepassword;

import dagger.internal.Factory;

public final class ChangePasswordRequestConverterFactory implements Factory<ChangePasswordRequestConverter> {

  /**
   * The factory holds no state, so one shared instance is enough; getInstance returns it.
   */
  private static final ChangePasswordRequestConverterFactory INSTANCE = new ChangePasswordRequestConverterFactory();

  public static ChangePasswordRequestConverterFactory getInstance() {
    return INSTANCE;
  }

  public static ChangePasswordRequestConverter newInstance() {
    return new ChangePasswordRequestConverter();
  }

  @Override
  public ChangePasswordRequestConverter get() {
    return newInstance();
  }
}
