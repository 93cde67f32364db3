/*
 * Creates a new AccountRepositoryImpl per get, pulling the AccountApi from its provider each time;
 * AccountComponentImpl memoizes it so each component shares one repository.
 */
package com.albenix.sleepstyle.stories.account.profile;

public final class AccountRepositoryFactory implements dagger.internal.Factory<AccountRepositoryImpl> {
  private final javax.inject.Provider<AccountApi> apiProvider;

  public AccountRepositoryFactory(javax.inject.Provider<AccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    return provideRepository(apiProvider);
  }

  public static AccountRepositoryFactory create(javax.inject.Provider<AccountApi> apiProvider) {
    return new AccountRepositoryFactory(apiProvider);
  }

  /**
   * Used by get as well, so both paths build the repository the same way.
   */
  public static AccountRepositoryImpl provideRepository(javax.inject.Provider<AccountApi> apiProvider) {
    return new AccountRepositoryImpl(apiProvider.get());
  }
}
