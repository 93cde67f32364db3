package com.albenix.sleepstyle.ui.binding;

import b.j.a.m;

public class AdapterViewBindings {
  /**
   * Sets the adapter on every call, with no unchanged-value check like ViewAnimatorBindings has.
   */
  public static void bindAdapter(b.s.a.b_2 viewPager, m adapter) {
    viewPager.setAdapter(adapter);
  }
}
