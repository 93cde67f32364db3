/*
 * Declares the typed view fields and variable setters for the tutorial layout and inflates it. The
 * constructor stores titleText and viewPager; the two variables, a TutorialViewModel and a
 * TutorialActivity.TutorialPresenter, live in protected fields that subclasses fill through the
 * abstract setters.
 */
package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.tutorial.TutorialActivity;
import com.albenix.sleepstyle.stories.tutorial.TutorialViewModel;
import com.albenix.sleepstyle.view.utils.NonSwipeableViewPager;

public abstract class TutorialBinding extends ViewDataBinding {

    protected TutorialViewModel viewModel;
    protected TutorialActivity.TutorialPresenter activity;
    public final TextView titleText;
    public final NonSwipeableViewPager viewPager;

    protected TutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, NonSwipeableViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(TutorialViewModel viewModel);

    public abstract void setActivity(TutorialActivity.TutorialPresenter activity);

    /**
     * Uses the default binding component; inflateInternal builds activity_tutorial with no parent
     * and without attaching it, so the caller must place the returned root view.
     */
    public static TutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return (TutorialBinding)inflateInternal(inflater, R.layout.activity_tutorial, null, false, bindingComponent);
    }
}
