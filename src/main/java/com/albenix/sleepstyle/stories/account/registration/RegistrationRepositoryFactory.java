package com.albenix.sleepstyle.stories.account.registration;

import d.b.d_2;
import f.a.a_2;

/**
 * Every get() reads retrofitProvider again and asks the module for a new RegistrationApi. Any
 * reuse depends on the wrapper that RegistrationComponentImpl puts around this factory.
 */
public final class RegistrationRepositoryFactory implements d.b.b_2<RegistrationApi> {
    private final RegistrationModule module;

    private final a_2<k.n> retrofitProvider;

    public RegistrationRepositoryFactory(RegistrationModule module,
                                         a_2<k.n> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RegistrationRepositoryFactory create(RegistrationModule module,
                                                       a_2<k.n> retrofitProvider) {
        return new RegistrationRepositoryFactory(module, retrofitProvider);
    }

    public static RegistrationApi provideRepository(RegistrationModule module,
                                                    a_2<k.n> retrofitProvider) {
        return provideRepositoryInstance(module, retrofitProvider.get());
    }

    /**
     * Takes an instance that is already resolved, for callers that hold one rather than a
     * provider.
     */
    public static RegistrationApi provideRepositoryInstance(RegistrationModule module,
                                                            k.n retrofit) {
        return d_2.c(module.provideRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RegistrationApi get() {
        return provideRepository(module, retrofitProvider);
    }
}
