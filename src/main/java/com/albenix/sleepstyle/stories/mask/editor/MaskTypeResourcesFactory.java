/*
 * Supplies a MaskCatalogSource by passing Resources to MaskEditorModule.createMaskCatalog. get
 * resolves the Resources provider and calls the module on every call, with no caching in this
 * class. A null result from the module becomes a NullPointerException with the message below.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import android.content.res.Resources;

public final class MaskTypeResourcesFactory implements dagger.internal.Factory<MaskCatalogSource> {
    private final MaskEditorModule module;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public MaskTypeResourcesFactory(MaskEditorModule module, javax.inject.Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    public static MaskTypeResourcesFactory create(MaskEditorModule module, javax.inject.Provider<Resources> resourcesProvider) {
        return new MaskTypeResourcesFactory(module, resourcesProvider);
    }

    /**
     * Split from provideResources so that callers already holding Resources can skip the provider.
     */
    public static MaskCatalogSource provideFromProvider(MaskEditorModule module, javax.inject.Provider<Resources> resourcesProvider) {
        return provideResources(module, resourcesProvider.get());
    }

    public static MaskCatalogSource provideResources(MaskEditorModule module, Resources resources) {
        return dagger.internal.Preconditions.checkNotNull(module.createMaskCatalog(resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MaskCatalogSource get() {
        return provideFromProvider(module, resourcesProvider);
    }
}
