package com.albenix.sleepstyle.stories.account.registration;

import retrofit2.adapter.guava.GuavaCallAdapterFactory;

public class RegistrationModule {

    /**
     * Uses the passed instance as given, whereas provideService sets its own base address.
     */
    RegistrationApi provideRepository(retrofit2.Retrofit retrofit) {
        return retrofit.d(RegistrationApi.class);
    }

    // The registration service talks to its own cloud functions endpoint.
    RegisterUseCase provideService(final retrofit2.Retrofit retrofit) {
        retrofit2.Retrofit.b_2 builder = retrofit.newBuilder();
        builder.c("https://functions.example/");
        builder.a(GuavaCallAdapterFactory.create());
        return builder.e().d(RegisterUseCase.class);
    }
}
