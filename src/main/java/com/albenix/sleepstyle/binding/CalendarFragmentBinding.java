package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.therapy.calendar.CalendarDateState;
import com.albenix.sleepstyle.stories.therapy.calendar.CalendarEventListener;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Abstract binding for view_calendar: the shown month's state and the listener its controls call.
 * ViewCalendarBinding implements the setters.
 */
public abstract class CalendarFragmentBinding extends ViewDataBinding {

    public final MaterialCalendarView calendarView;
    protected CalendarDateState mDateState;
    protected CalendarEventListener mListener;

    protected CalendarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCalendarView calendarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
    }

    public abstract void setDateState(CalendarDateState dateState);

    public abstract void setListener(CalendarEventListener listener);

    public CalendarDateState getDateState() {
        return mDateState;
    }

    public CalendarEventListener getListener() {
        return mListener;
    }

    public static CalendarFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflated with no parent and not attached, so the caller adds the root view itself.
        return (CalendarFragmentBinding) inflateInternal(inflater, R.layout.view_calendar, null, false, bindingComponent);
    }
}
