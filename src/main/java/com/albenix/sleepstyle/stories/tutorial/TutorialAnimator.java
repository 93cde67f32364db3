package com.albenix.sleepstyle.stories.tutorial;

import android.view.View;

import com.albenix.sleepstyle.view.widget.FocusView;

/**
 * Points a tutorial page's focus overlay at the control the page explains.
 */
public class TutorialAnimator {

    public static void setFocusTarget(FocusView focusView, View target) {
        focusView.setTarget(target);
    }
}
