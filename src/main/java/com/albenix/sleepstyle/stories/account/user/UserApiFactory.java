/*
 * Dagger factory that supplies UserApi by taking a Retrofit instance from its provider and passing
 * it to AccountModule.createSignInComponent. Nothing is cached: each get call resolves the
 * provider again and calls the module again. The static methods let generated component code build
 * the value without an instance of this factory.
 */
package com.albenix.sleepstyle.stories.account.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserApiFactory implements Factory<UserApi> {
  private final AccountModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserApiFactory(AccountModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(module, retrofitProvider);
  }

  public static UserApiFactory create(
      AccountModule module, Provider<Retrofit> retrofitProvider) {
    return new UserApiFactory(module, retrofitProvider);
  }

  public static UserApi provideUserApi(
      AccountModule instance, Provider<Retrofit> retrofit) {
    return provideUserApiFromRetrofit(instance, retrofit.get());
  }

  public static UserApi provideUserApiFromRetrofit(
      AccountModule instance, Retrofit retrofit) {
    // A null from the module throws a NullPointerException with this message rather than reaching
    // an injected field.
    return Preconditions.checkNotNull(
        instance.createSignInComponent(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
