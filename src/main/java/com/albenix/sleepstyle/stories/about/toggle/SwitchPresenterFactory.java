/*
 * Creates SwitchPresenter instances only through the static newInstance, which the toggle
 * component calls with its three dependencies.
 */
package com.albenix.sleepstyle.stories.about.toggle;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;

import dagger.internal.Factory;

public final class SwitchPresenterFactory implements Factory<SwitchPresenter> {
	@Override
	public SwitchPresenter get() {
		// Provider-style lookup is not supported and always throws; callers must use newInstance.
		throw new UnsupportedOperationException();
	}

	public static SwitchPresenter newInstance(final DemoModePreferences preferences,
	                                          final ToggleView view,
	                                          final AnalyticsTracker analyticsTracker) {
		return new SwitchPresenter(preferences, view, analyticsTracker);
	}
}
