/*
 * What SwitchPresenter needs from the switch screen: register its listener and show a checked
 * state.
 */
package com.albenix.sleepstyle.stories.about.toggle;

public interface ToggleView {
	void attachListener(SwitchChangeListener listener);

	void setChecked(boolean checked);
}
