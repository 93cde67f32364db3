/*
 * Writes the store and presenter into ToggleFragment's package-private fields; the toggle
 * component calls injectStore first, then injectPresenter with an already attached presenter.
 */
package com.albenix.sleepstyle.stories.about.toggle;

import com.albenix.sleepstyle.stories.stats.DemoModePreferences;

public final class ToggleFragmentInjector {
	public static void injectStore(final ToggleFragment fragment,
	                               final DemoModePreferences store) {
		fragment.store = store;
	}

	public static void injectPresenter(final ToggleFragment fragment,
	                                   final SwitchPresenter presenter) {
		fragment.presenter = presenter;
	}
}
