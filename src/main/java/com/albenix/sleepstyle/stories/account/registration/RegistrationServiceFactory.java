package com.albenix.sleepstyle.stories.account.registration;

import d.b.d_2;
import f.a.a_2;

/**
 * Every get() reads retrofitProvider again and has the module build a new RegisterUseCase. Any
 * reuse depends on the wrapper that RegistrationComponentImpl puts around this factory.
 */
public final class RegistrationServiceFactory implements d.b.b_2<RegisterUseCase> {
    private final RegistrationModule module;

    private final a_2<k.n> retrofitProvider;

    public RegistrationServiceFactory(RegistrationModule module,
                                      a_2<k.n> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RegistrationServiceFactory create(RegistrationModule module,
                                                    a_2<k.n> retrofitProvider) {
        return new RegistrationServiceFactory(module, retrofitProvider);
    }

    public static RegisterUseCase provideService(RegistrationModule module,
                                                 a_2<k.n> retrofitProvider) {
        return provideServiceInstance(module, retrofitProvider.get());
    }

    /**
     * Takes an instance that is already resolved, for callers that hold one rather than a
     * provider.
     */
    public static RegisterUseCase provideServiceInstance(RegistrationModule module,
                                                         k.n retrofit) {
        return d_2.c(module.provideService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RegisterUseCase get() {
        return provideService(module, retrofitProvider);
    }
}
