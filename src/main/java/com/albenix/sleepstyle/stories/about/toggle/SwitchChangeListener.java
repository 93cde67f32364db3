/*
 * Check-change listener type the presenter registers on ToggleView; it adds nothing to the
 * platform interface.
 */
package com.albenix.sleepstyle.stories.about.toggle;

import android.widget.CompoundButton;

public interface SwitchChangeListener extends CompoundButton.OnCheckedChangeListener {
}
