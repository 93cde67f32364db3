package com.albenix.sleepstyle.stories.account.profile;

/**
 * Each get reads the service locator again through the provider and creates a new AccountApi, so
 * nothing is cached at this level.
 */
public final class AccountApiFactory implements d.b.b_2<AccountApi> {
  private final f.a.a_2<k.n> retrofitProvider;

  public AccountApiFactory(f.a.a_2<k.n> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(retrofitProvider);
  }

  public static AccountApiFactory create(f.a.a_2<k.n> retrofitProvider) {
    return new AccountApiFactory(retrofitProvider);
  }

  public static AccountApi provideAccountApi(f.a.a_2<k.n> retrofitProvider) {
    return provideAccountApiInstance(retrofitProvider.get());
  }

  public static AccountApi provideAccountApiInstance(k.n serviceLocator) {
    return d.b.d_2.c(AccountApiModule.provideAccountApi(serviceLocator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
