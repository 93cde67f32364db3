/*
 * Static binding helper that sets a CompoundButton's checked-change listener, replacing any
 * earlier one.
 */
package com.albenix.sleepstyle.ui.binding;

import android.widget.CompoundButton;

public class CompoundButtonBindings {
  public static void bindCheckedListener(CompoundButton buttonView,
      final CompoundButton.OnCheckedChangeListener listener) {
    buttonView.setOnCheckedChangeListener(listener);
  }
}
