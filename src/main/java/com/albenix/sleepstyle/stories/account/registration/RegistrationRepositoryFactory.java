/*
 * Supplies RegistrationApi by asking RegistrationModule to create it from Retrofit. get calls
 * provideRepository, which reads the Retrofit provider, and that calls provideRepositoryInstance,
 * which calls the module and rejects null with a NullPointerException. Nothing is cached at this
 * level.
 */
package com.albenix.sleepstyle.stories.account.registration;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistrationRepositoryFactory implements dagger.internal.Factory<RegistrationApi> {
    private final RegistrationModule module;

    private final Provider<retrofit2.Retrofit> retrofitProvider;

    public RegistrationRepositoryFactory(RegistrationModule module,
                                         Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RegistrationRepositoryFactory create(RegistrationModule module,
                                                       Provider<retrofit2.Retrofit> retrofitProvider) {
        return new RegistrationRepositoryFactory(module, retrofitProvider);
    }

    public static RegistrationApi provideRepository(RegistrationModule module,
                                                    Provider<retrofit2.Retrofit> retrofitProvider) {
        // Retrofit is fetched on each call rather than stored, so a second get asks the provider
        // again and creates another interface instance.
        return provideRepositoryInstance(module, retrofitProvider.get());
    }

    public static RegistrationApi provideRepositoryInstance(RegistrationModule module,
                                                            retrofit2.Retrofit retrofit) {
        return Preconditions.checkNotNull(module.provideRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RegistrationApi get() {
        return provideRepository(module, retrofitProvider);
    }
}
