package com.albenix.sleepstyle.stories.mask.editor;

import android.content.res.Resources;

import com.albenix.sleepstyle.util.Clock;

/**
 * Each method builds a new instance on every call.
 */
public class MaskEditorModule {

    public MaskCatalogSource createMaskCatalog(Resources resources) {
        return new MaskCatalog(resources);
    }

    public MaskSubmitter createSubmitter(k.n serviceLocator, Clock now) {
        return new MaskSubmitterImpl(serviceLocator.d(MaskTypeApi.class), now);
    }
}
