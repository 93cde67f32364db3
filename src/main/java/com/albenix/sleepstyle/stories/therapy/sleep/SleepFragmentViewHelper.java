package com.albenix.sleepstyle.stories.therapy.sleep;

import android.app.Activity;
import android.view.View;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

/**
 * Puts a SleepViewState into the sleep screen's text panels, its no-data overlay and its drawers.
 */
public class SleepFragmentViewHelper {
    private final SleepFragmentTextHelper textHelper;
    private final SleepFragmentNoDataViewHelper noDataHelper;
    private final SlidingDrawerViewHelper drawerHelper;

    public SleepFragmentViewHelper(View view) {
        textHelper = new SleepFragmentTextHelper(view);
        noDataHelper = new SleepFragmentNoDataViewHelper(view);
        drawerHelper = new SlidingDrawerViewHelper(view);
    }

    /** The leak drawer's help button opens the mask-leak help from this activity. */
    public void start(Activity activity, AnalyticsTracker tracker) {
        drawerHelper.bindLeakHelp(activity, tracker);
    }

    public void stop() {
        drawerHelper.clearLeakHelp();
    }

    public void update(SleepViewState state) {
        textHelper.update(state);
        noDataHelper.update(state);
        drawerHelper.updateDrawers(state);
    }

    public void unbind() {
        textHelper.unbind();
        noDataHelper.unbind();
        drawerHelper.unbind();
    }
}
