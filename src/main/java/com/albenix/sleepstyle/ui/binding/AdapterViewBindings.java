/*
 * Static binding helper that attaches a FragmentPagerAdapter to a ViewPager by calling setAdapter.
 */
package com.albenix.sleepstyle.ui.binding;

import androidx.fragment.app.FragmentPagerAdapter;

public class AdapterViewBindings {
  public static void bindAdapter(androidx.viewpager.widget.ViewPager viewPager, FragmentPagerAdapter adapter) {
    viewPager.setAdapter(adapter);
  }
}
