/*
 * Declares the single injection point for the mask help screen.
 */
package com.albenix.sleepstyle.stories.mask.help;

public interface MaskHelpComponent {
    void inject(MaskLeakHelpActivity activity);
}
