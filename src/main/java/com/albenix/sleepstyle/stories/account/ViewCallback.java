/*
 * A single click handler that a view can be bound to.
 */
package com.albenix.sleepstyle.stories.account;

import android.view.View;

public interface ViewCallback {

    void onClick(View view);
}
