package com.albenix.sleepstyle.stories.stats;

import android.view.View;

import androidx.databinding.BaseObservable;

public class VisibilityViewModel extends BaseObservable {
    boolean visible;

    /** The stats card shows unless something hides it. */
    public static boolean defaultVisible() {
        return true;
    }

    public int getVisibility() {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        return visible ? View.VISIBLE : View.GONE;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Observers are notified even when the value does not change.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        // binding id of the changed property
        notifyPropertyChanged(14);
    }
}
