/*
 * Supplies the reset-password API by asking the Retrofit provider for an instance on each get and
 * passing it to the module. Every get builds a new service, and the component wraps this factory
 * in DoubleCheck to keep just one.
 */
package com.albenix.sleepstyle.stories.account.resetpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ResetPasswordModule_ProvideResetPasswordApiFactory implements Factory<ResetPasswordApi> {
    private final ResetPasswordModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ResetPasswordModule_ProvideResetPasswordApiFactory(ResetPasswordModule module, Provider<Retrofit> retrofitProvider)
	{
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ResetPasswordApi get() {
        return provideResetPasswordApi(module, retrofitProvider);
    }

    public static ResetPasswordModule_ProvideResetPasswordApiFactory create(ResetPasswordModule module, Provider<Retrofit> retrofitProvider)
	{
        return new ResetPasswordModule_ProvideResetPasswordApiFactory(module, retrofitProvider);
    }

    public static ResetPasswordApi provideResetPasswordApi(ResetPasswordModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvideResetPasswordApi(module, retrofitProvider.get());
    }

    public static ResetPasswordApi proxyProvideResetPasswordApi(ResetPasswordModule module, Retrofit retrofit) {
        // A module that returns null causes a NullPointerException here rather than handing null
        // on to callers.
        return Preconditions.checkNotNull(module.provideResetPasswordApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
