/*
 * Declares the single injection entry point, for DailyDetailFragment.
 */
package com.albenix.sleepstyle.stories.therapy.moredetail.component;

public interface MoreDetailComponent {
    void inject(DailyDetailFragment fragment);
}
