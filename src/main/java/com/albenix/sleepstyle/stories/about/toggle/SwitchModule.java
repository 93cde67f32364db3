/*
 * Holds the ToggleView given at construction and returns it to SwitchViewFactory.
 */
package com.albenix.sleepstyle.stories.about.toggle;

public class SwitchModule {

	private final ToggleView view;

	public SwitchModule(ToggleView view) {
		this.view = view;
	}

	ToggleView provideView() {
		return view;
	}
}
