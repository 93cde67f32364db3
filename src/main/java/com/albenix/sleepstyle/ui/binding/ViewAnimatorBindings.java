/*
 * Static binding helper that calls setDisplayedChild only when the requested index differs from
 * the current one.
 */
package com.albenix.sleepstyle.ui.binding;

import android.widget.ViewAnimator;

public class ViewAnimatorBindings {
  public static void setDisplayedChildIfChanged(ViewAnimator view, int index) {
    if (view.getDisplayedChild() != index) {
      view.setDisplayedChild(index);
    }
  }
}
