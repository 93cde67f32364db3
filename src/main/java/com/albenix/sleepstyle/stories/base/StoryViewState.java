package com.albenix.sleepstyle.stories.base;

import androidx.databinding.BaseObservable;

/**
 * Observable state with a title and a selection flag.
 */
public class StoryViewState extends BaseObservable {
    private String title;
    private boolean selected;

    public StoryViewState(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only selection notifies observers; the title is fixed at construction.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        // data-binding field id of the selection state
        notifyPropertyChanged(9);
    }
}
