/*
 * Injection contract for ToggleFragment, implemented by DaggerToggleFragmentComponent.
 */
package com.albenix.sleepstyle.stories.about.toggle;

public interface ToggleFragmentComponent {
	void inject(ToggleFragment fragment);
}
