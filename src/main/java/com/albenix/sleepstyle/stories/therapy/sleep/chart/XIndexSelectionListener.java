package com.albenix.sleepstyle.stories.therapy.sleep.chart;

/**
 * Told which chart position the user selected.
 */
public interface XIndexSelectionListener {
    void selectPosition(int position);
}
