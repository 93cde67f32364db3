/*
 * Binds NavigatorActivity's back button from a layout view and clears it again. The constructor
 * fails if action_back is absent or is not an ImageButton, and unbind may run only once.
 */
package com.albenix.sleepstyle.stories.base;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class NavigatorActivity_ViewBinding implements Unbinder {
  private NavigatorActivity target;

  public NavigatorActivity_ViewBinding(NavigatorActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'backButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    NavigatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
  }
}
