package com.albenix.sleepstyle.generated.callback;

import android.view.View;

/**
 * Click listener that a binding gives to a view; it calls the binding back with the source id it was made
 * with, so one callback method serves several views.
 */
public final class ClickDispatcher implements View.OnClickListener {

    final ClickCallback callback;

    final int sourceId;

    public ClickDispatcher(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
