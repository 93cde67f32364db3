/*
 * Keeps the demo mode switch and the stored demo mode flag in step, and logs each change the user
 * makes.
 */
package com.albenix.sleepstyle.stories.about.toggle;

import android.widget.CompoundButton;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;

public class SwitchPresenter implements SwitchChangeListener {
	private final DemoModePreferences preferences;
	private final ToggleView view;
	private final AnalyticsTracker analyticsTracker;

	public SwitchPresenter(final DemoModePreferences preferences,
	                       final ToggleView view,
	                       final AnalyticsTracker analyticsTracker) {
		this.preferences = preferences;
		this.view = view;
		this.analyticsTracker = analyticsTracker;
	}

	public void refresh() {
		// refresh only reads the stored flag and shows it; it writes nothing and logs nothing.
		final boolean state = preferences.isDemoMode();
		view.setChecked(state);
	}

	public void apply(final boolean state) {
		preferences.setDemoMode(state);
		view.setChecked(state);
	}

	public void attach() {
		view.attachListener(this);
	}

	@Override
	public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
		// The new state is saved and pushed back to the view before the begin or end event is
		// logged.
		this.apply(checked);

		if (checked) {
			analyticsTracker.logDemoModeBegin();
		}
		else {
			analyticsTracker.logDemoModeEnd();
		}
	}
}
