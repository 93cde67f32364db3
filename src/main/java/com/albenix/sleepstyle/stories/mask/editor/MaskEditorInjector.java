/*
 * Injects the mask editor's dependencies into a MaskEditorFragment.
 */
package com.albenix.sleepstyle.stories.mask.editor;

public interface MaskEditorInjector {
    void inject(MaskEditorFragment fragment);
}
