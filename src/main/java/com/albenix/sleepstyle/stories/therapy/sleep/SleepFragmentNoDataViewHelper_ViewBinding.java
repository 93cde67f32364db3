/*
 * Finds the no-data view and the calendar and more-detail buttons of a
 * SleepFragmentNoDataViewHelper in a source view and stores them in its fields. The required
 * lookups fail when an id is missing or, for the typed fields, the view has another type. unbind
 * nulls those fields and drops the target.
 */
package com.albenix.sleepstyle.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.view.widget.AutoFitTextView;

public class SleepFragmentNoDataViewHelper_ViewBinding implements Unbinder {
    private SleepFragmentNoDataViewHelper target;

    public SleepFragmentNoDataViewHelper_ViewBinding(SleepFragmentNoDataViewHelper target, View source) {
        this.target = target;

        target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.calendarBt = Utils.findRequiredViewAsType(source, R.id.btn_calendar, "field 'calendarBt'", ImageButton.class);
        target.moreDetail = Utils.findRequiredViewAsType(source, R.id.btn_more_detail, "field 'moreDetail'", AutoFitTextView.class);
    }

    @Override
    public void unbind() {
        SleepFragmentNoDataViewHelper target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noData = null;
        target.calendarBt = null;
        target.moreDetail = null;
    }
}
