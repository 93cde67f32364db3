/*
 * Creates the change-password service for injection. Each get reads the Retrofit instance from its
 * provider, asks the module to build the service from it, and fails if the result is null.
 */
package com.albenix.sleepstyle.stories.account.changepassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ChangePasswordServiceProvider implements Factory<ChangePasswordService> {
    /**
     * Queried on every get, but the component wraps this factory in DoubleCheck, so Retrofit is
     * asked only once.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ChangePasswordServiceProvider(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ChangePasswordService get() {
        return provide(retrofitProvider);
    }

    public static ChangePasswordServiceProvider create(Provider<Retrofit> retrofitProvider) {
        return new ChangePasswordServiceProvider(retrofitProvider);
    }

    public static ChangePasswordService provide(Provider<Retrofit> retrofitProvider) {
        return provideServiceInstance(retrofitProvider.get());
    }

    public static ChangePasswordService provideServiceInstance(Retrofit retrofit) {
        // A null service makes checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(ChangePasswordServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
