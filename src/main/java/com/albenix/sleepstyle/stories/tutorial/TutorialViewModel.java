package com.albenix.sleepstyle.stories.tutorial;

import androidx.databinding.BaseObservable;

/**
 * The tutorial's current page and its title.
 */
public class TutorialViewModel extends BaseObservable {
    /** The binding's id of the title property. */
    static final int TITLE = 66;

    private final String[] titles;
    private int page;

    public TutorialViewModel(String[] titles) {
        this.titles = titles;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return titles.length;
    }

    public boolean isLastPage() {
        return page >= titles.length - 1;
    }

    public String getTitle() {
        return titles[page];
    }

    public void setPage(int page) {
        this.page = page;
        notifyPropertyChanged(TITLE);
    }
}
