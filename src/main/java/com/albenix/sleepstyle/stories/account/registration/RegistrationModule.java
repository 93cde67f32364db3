package com.albenix.sleepstyle.stories.account.registration;

import com.albenix.sleepstyle.config.ConfigModule;

import retrofit2.adapter.guava.GuavaCallAdapterFactory;

public class RegistrationModule {

    /**
     * Uses the passed instance as given, whereas provideService sets its own base address.
     */
    RegistrationApi provideRepository(retrofit2.Retrofit retrofit) {
        return retrofit.create(RegistrationApi.class);
    }

    // The registration service talks to its own cloud functions endpoint.
    // Its address is the remote config's functions_base_uri.
    RegisterUseCase provideService(final retrofit2.Retrofit retrofit) {
        retrofit2.Retrofit.Builder builder = retrofit.newBuilder();
        builder.baseUrl(ConfigModule.provideFirebaseRemoteConfig().getString("functions_base_uri"));
        builder.addCallAdapterFactory(GuavaCallAdapterFactory.create());
        return builder.build().create(RegisterUseCase.class);
    }
}
