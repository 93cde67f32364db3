/*
 * Supplies a MaskSubmitter by passing a Retrofit and a Clock to MaskEditorModule.createSubmitter.
 * get resolves both providers and calls the module on every call, with no caching in this class. A
 * null result from the module becomes a NullPointerException carrying the message below.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import com.albenix.sleepstyle.util.Clock;

public final class MaskSubmitterFactory implements dagger.internal.Factory<MaskSubmitter> {
    private final MaskEditorModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;
    private final javax.inject.Provider<Clock> userStoreProvider;

    public MaskSubmitterFactory(MaskEditorModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider, javax.inject.Provider<Clock> userStoreProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.userStoreProvider = userStoreProvider;
    }

    public static MaskSubmitterFactory create(MaskEditorModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider, javax.inject.Provider<Clock> userStoreProvider) {
        return new MaskSubmitterFactory(module, retrofitProvider, userStoreProvider);
    }

    /**
     * Providers are resolved at call time, so each call sees whatever they return at that moment.
     */
    public static MaskSubmitter provideFromProviders(MaskEditorModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider, javax.inject.Provider<Clock> userStoreProvider) {
        return provideSubmitter(module, retrofitProvider.get(), userStoreProvider.get());
    }

    /**
     * Entry point for callers that already hold the retrofit2.Retrofit and Clock instances.
     */
    public static MaskSubmitter provideSubmitter(MaskEditorModule module, retrofit2.Retrofit retrofit, Clock userStore) {
        // Turns a null from the module into an immediate, labelled NullPointerException rather
        // than a later failure at the point of use.
        return dagger.internal.Preconditions.checkNotNull(module.createSubmitter(retrofit, userStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MaskSubmitter get() {
        return provideFromProviders(module, retrofitProvider, userStoreProvider);
    }
}
