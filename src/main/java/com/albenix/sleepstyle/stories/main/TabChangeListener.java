package com.albenix.sleepstyle.stories.main;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.albenix.sleepstyle.stories.analytics.ScreenTracker;

/**
 * Logs a screen view each time Main's pager moves to another tab.
 */
public class TabChangeListener implements ViewPager.OnPageChangeListener {
    private static final String[] SCREEN_NAMES = {"Sleep", "Profile"};

    private final Activity activity;
    private final ScreenTracker tracker;
    private int tab = -1;

    public TabChangeListener(Activity activity, ScreenTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    /** The tab shown now; selecting it again logs nothing. */
    public void setTab(int tab) {
        this.tab = tab;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == tab) {
            return;
        }
        tab = position;
        if (position >= 0 && position < SCREEN_NAMES.length) {
            tracker.logScreenView(activity, SCREEN_NAMES[position]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
