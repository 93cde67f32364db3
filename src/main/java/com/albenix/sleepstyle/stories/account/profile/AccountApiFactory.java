/*
 * Supplies an AccountApi by taking Retrofit from the given provider and passing it to
 * AccountApiModule, failing fast with a NullPointerException if the module returns null.
 */
package com.albenix.sleepstyle.stories.account.profile;

public final class AccountApiFactory implements dagger.internal.Factory<AccountApi> {
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public AccountApiFactory(javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    // Each call asks the provider for Retrofit again; the component wraps this factory in
    // DoubleCheck so that happens once.
    return provideAccountApi(retrofitProvider);
  }

  public static AccountApiFactory create(javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new AccountApiFactory(retrofitProvider);
  }

  public static AccountApi provideAccountApi(javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return provideAccountApiInstance(retrofitProvider.get());
  }

  public static AccountApi provideAccountApiInstance(retrofit2.Retrofit serviceLocator) {
    return dagger.internal.Preconditions.checkNotNull(AccountApiModule.provideAccountApi(serviceLocator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
