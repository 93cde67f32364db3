package com.albenix.sleepstyle.stories.account.profile;

/**
 * Every get builds a new AccountRepositoryImpl. Whether one instance is shared depends on how the
 * component wraps this factory.
 */
public final class AccountRepositoryFactory implements d.b.b_2<AccountRepositoryImpl> {
  private final f.a.a_2<AccountApi> apiProvider;

  public AccountRepositoryFactory(f.a.a_2<AccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    return provideRepository(apiProvider);
  }

  public static AccountRepositoryFactory create(f.a.a_2<AccountApi> apiProvider) {
    return new AccountRepositoryFactory(apiProvider);
  }

  public static AccountRepositoryImpl provideRepository(f.a.a_2<AccountApi> apiProvider) {
    return new AccountRepositoryImpl(apiProvider.get());
  }
}
