package com.albenix.sleepstyle.stories.mask.editor;

import com.albenix.sleepstyle.util.Clock;

/**
 * Every get() reads both providers afresh and asks the module for a new MaskSubmitter; nothing is
 * kept between calls.
 */
public final class MaskSubmitterFactory implements d.b.b_2<MaskSubmitter> {
    private final MaskEditorModule module;
    private final f.a.a_2<k.n> retrofitProvider;
    private final f.a.a_2<Clock> userStoreProvider;

    public MaskSubmitterFactory(MaskEditorModule module, f.a.a_2<k.n> retrofitProvider, f.a.a_2<Clock> userStoreProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.userStoreProvider = userStoreProvider;
    }

    public static MaskSubmitterFactory create(MaskEditorModule module, f.a.a_2<k.n> retrofitProvider, f.a.a_2<Clock> userStoreProvider) {
        return new MaskSubmitterFactory(module, retrofitProvider, userStoreProvider);
    }

    public static MaskSubmitter provideFromProviders(MaskEditorModule module, f.a.a_2<k.n> retrofitProvider, f.a.a_2<Clock> userStoreProvider) {
        return provideSubmitter(module, retrofitProvider.get(), userStoreProvider.get());
    }

    /**
     * Entry point for callers that already hold the k.n and Clock instances.
     */
    public static MaskSubmitter provideSubmitter(MaskEditorModule module, k.n retrofit, Clock userStore) {
        return d.b.d_2.c(module.createSubmitter(retrofit, userStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MaskSubmitter get() {
        return provideFromProviders(module, retrofitProvider, userStoreProvider);
    }
}
