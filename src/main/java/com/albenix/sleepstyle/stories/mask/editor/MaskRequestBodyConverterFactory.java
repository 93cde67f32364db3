/*
 * Supplies MaskRequestBodyConverter objects. The factory is one shared instance, but each get or
 * newInstance call builds a new converter, which holds no state.
 */
package com.albenix.sleepstyle.stories.mask.editor;

public final class MaskRequestBodyConverterFactory implements dagger.internal.Factory<MaskRequestBodyConverter> {

    private static final MaskRequestBodyConverterFactory INSTANCE = new MaskRequestBodyConverterFactory();

    public static MaskRequestBodyConverterFactory getInstance() {
        return INSTANCE;
    }

    public static MaskRequestBodyConverter newInstance() {
        return new MaskRequestBodyConverter();
    }

    @Override
    public MaskRequestBodyConverter get() {
        return newInstance();
    }

}
