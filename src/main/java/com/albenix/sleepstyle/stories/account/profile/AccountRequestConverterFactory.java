/*
 * Returns one shared factory instance, but every get or newConverter call creates a fresh
 * AccountRequestConverter, which holds no state.
 */
package com.albenix.sleepstyle.stories.account.profile;

public final class AccountRequestConverterFactory implements dagger.internal.Factory<AccountRequestConverter> {
  private static final AccountRequestConverterFactory INSTANCE = new AccountRequestConverterFactory();

  @Override
  public AccountRequestConverter get() {
    return newConverter();
  }

  public static AccountRequestConverterFactory getInstance() {
    return INSTANCE;
  }

  public static AccountRequestConverter newConverter() {
    return new AccountRequestConverter();
  }
}
