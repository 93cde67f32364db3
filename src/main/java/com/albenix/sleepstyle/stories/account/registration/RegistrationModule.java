package com.albenix.sleepstyle.stories.account.registration;

import k.q.a.a_2;

public class RegistrationModule {

    /**
     * Uses the passed instance as given, whereas provideService sets its own base address.
     */
    RegistrationApi provideRepository(k.n retrofit) {
        return retrofit.d(RegistrationApi.class);
    }

    // The registration service talks to its own cloud functions endpoint.
    RegisterUseCase provideService(final k.n retrofit) {
        k.n.b_2 builder = retrofit.g();
        builder.c("https://functions.example/");
        builder.a(a_2.d());
        return builder.e().d(RegisterUseCase.class);
    }
}
