package com.albenix.sleepstyle.sync.lastsession;

/**
 * get() takes the k.n from its provider on every call and builds a new api from it.
 */
public final class LastSessionApiFactory implements d.b.b_2<LastSessionApi> {
  private final f.a.a_2<k.n> retrofitProvider;

  public LastSessionApiFactory(f.a.a_2<k.n> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LastSessionApi get() {
    return provideApi(retrofitProvider);
  }

  public static LastSessionApiFactory create(f.a.a_2<k.n> retrofitProvider) {
    return new LastSessionApiFactory(retrofitProvider);
  }

  public static LastSessionApi provideApi(f.a.a_2<k.n> retrofitProvider) {
    return proxyProvideApi(retrofitProvider.get());
  }

  /**
   * The result goes through d.b.d_2.c together with a null message, the same way the component's
   * lookups do.
   */
  public static LastSessionApi proxyProvideApi(k.n retrofit) {
    LastSessionApi api = LastSessionApiModule.provideApi(retrofit);
    d.b.d_2.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
