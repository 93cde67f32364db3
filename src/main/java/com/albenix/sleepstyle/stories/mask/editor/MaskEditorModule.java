/*
 * Builds the mask editor's catalog from resources and its submitter from a Retrofit instance and a
 * Clock.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import android.content.res.Resources;

import com.albenix.sleepstyle.util.Clock;

public class MaskEditorModule {

    public MaskCatalogSource createMaskCatalog(Resources resources) {
        return new MaskCatalog(resources);
    }

    public MaskSubmitter createSubmitter(retrofit2.Retrofit serviceLocator, Clock now) {
        // Creates a MaskTypeApi through Retrofit on each call and wraps it, with the clock, in a
        // MaskSubmitterImpl.
        return new MaskSubmitterImpl(serviceLocator.create(MaskTypeApi.class), now);
    }
}
