/*
 * Supplies RegisterUseCase through RegistrationModule.provideService, which derives a new Retrofit
 * from the shared one with its own base URL and a Guava call adapter. get calls provideService,
 * which reads Retrofit, and that calls provideServiceInstance, which calls the module and rejects
 * null.
 */
package com.albenix.sleepstyle.stories.account.registration;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistrationServiceFactory implements dagger.internal.Factory<RegisterUseCase> {
    private final RegistrationModule module;

    private final Provider<retrofit2.Retrofit> retrofitProvider;

    public RegistrationServiceFactory(RegistrationModule module,
                                      Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RegistrationServiceFactory create(RegistrationModule module,
                                                    Provider<retrofit2.Retrofit> retrofitProvider) {
        return new RegistrationServiceFactory(module, retrofitProvider);
    }

    public static RegisterUseCase provideService(RegistrationModule module,
                                                 Provider<retrofit2.Retrofit> retrofitProvider) {
        return provideServiceInstance(module, retrofitProvider.get());
    }

    public static RegisterUseCase provideServiceInstance(RegistrationModule module,
                                                         retrofit2.Retrofit retrofit) {
        // Every call repeats the Retrofit derivation. RegistrationComponentImpl wraps this factory
        // in DoubleCheck, so the derivation happens once per component.
        return Preconditions.checkNotNull(module.provideService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RegisterUseCase get() {
        return provideService(module, retrofitProvider);
    }
}
