package com.albenix.sleepstyle.sync.lastsession;

/**
 * get() takes the retrofit2.Retrofit from its provider on every call and builds a new api from it.
 */
public final class LastSessionApiFactory implements dagger.internal.Factory<LastSessionApi> {
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public LastSessionApiFactory(javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LastSessionApi get() {
    return provideApi(retrofitProvider);
  }

  public static LastSessionApiFactory create(javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new LastSessionApiFactory(retrofitProvider);
  }

  public static LastSessionApi provideApi(javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return proxyProvideApi(retrofitProvider.get());
  }

  /**
   * The result goes through dagger.internal.Preconditions.checkNotNull together with a null message, the same way the component's
   * lookups do.
   */
  public static LastSessionApi proxyProvideApi(retrofit2.Retrofit retrofit) {
    LastSessionApi api = LastSessionApiModule.provideApi(retrofit);
    dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
