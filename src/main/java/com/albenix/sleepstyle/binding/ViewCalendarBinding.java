package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.generated.callback.ClickDispatcher;
import com.albenix.sleepstyle.stories.therapy.calendar.CalendarBindingAdapters;
import com.albenix.sleepstyle.stories.therapy.calendar.CalendarDateState;
import com.albenix.sleepstyle.stories.therapy.calendar.CalendarEventListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

/**
 * Binding for view_calendar: the month title from the listener's formatTitle(dateState), enabled
 * while dateState is; previous, title and next clicks; and the calendar's week-day formatter,
 * day and month listeners, with its own top bar hidden.
 */
public class ViewCalendarBinding extends CalendarFragmentBinding implements ClickDispatcher.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    private final ImageButton mboundView1;
    private final TextView mboundView2;
    private final ImageButton mboundView3;
    // listeners: 1 previous, 2 title, 3 next
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private OnDateChangedImpl mListenerOnDayClicked;
    private OnMonthChangedImpl mListenerOnMonthChanged;
    // dirty flags: 0x1 dateState, 0x2 listener, 0x4 dateState.enabled, 0x8 the one-time setup
    private long mDirtyFlags = -1L;

    public ViewCalendarBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root, previous, title, next and the calendar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the date state in slot 0.
        super(bindingComponent, root, 1, (MaterialCalendarView) bindings[4]);
        this.calendarView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback3 = new ClickDispatcher(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setDateState((CalendarDateState) variable);
        }
        else if (32 == variableId) {
            setListener((CalendarEventListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDateState(CalendarDateState DateState) {
        updateRegistration(0, DateState);
        this.mDateState = DateState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setListener(CalendarEventListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDateState((CalendarDateState) object, fieldId);
        }
        return false;
    }

    /** fieldId 0 (any change, such as a new month) sets 0x1, 59 (enabled) sets 0x4. */
    private boolean onChangeDateState(CalendarDateState DateState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarDateState dateState = mDateState;
        CalendarEventListener listener = mListener;
        CharSequence listenerFormatTitleDateState = null;
        boolean dateStateEnabled = false;
        WeekDayFormatter listenerWeekDayFormatter = null;
        OnDateChangedImpl listenerOnDayClicked = null;
        OnMonthChangedImpl listenerOnMonthChanged = null;

        // The title depends on both the listener and the state.
        if ((dirtyFlags & 0xbL) != 0) {
            if (listener != null && dateState != null) {
                listenerFormatTitleDateState = listener.formatTitle(dateState);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            dateStateEnabled = (dateState != null ? dateState.isEnabled() : false);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (listener != null) {
                listenerWeekDayFormatter = listener.getWeekDayFormatter();
                listenerOnDayClicked = (((mListenerOnDayClicked == null)
                        ? (mListenerOnDayClicked = new OnDateChangedImpl()) : mListenerOnDayClicked).setValue(listener));
                listenerOnMonthChanged = (((mListenerOnMonthChanged == null)
                        ? (mListenerOnMonthChanged = new OnMonthChangedImpl()) : mListenerOnMonthChanged).setValue(listener));
            }
        }
        // Only a full invalidation reaches this: the click listeners are attached and the calendar's
        // own top bar hidden once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            CalendarBindingAdapters.bindTopbarVisible(this.calendarView, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, listenerFormatTitleDateState);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView2.setEnabled(dateStateEnabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            CalendarBindingAdapters.bindWeekDayFormatter(this.calendarView, listenerWeekDayFormatter);
            CalendarBindingAdapters.bindOnDateChanged(this.calendarView, listenerOnDayClicked);
            CalendarBindingAdapters.bindOnMonthChanged(this.calendarView, listenerOnMonthChanged);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The listener is read at click time, so a listener set later still gets the click.
        CalendarEventListener listener = mListener;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (!listenerJavaLangObjectNull) {
            return;
        }
        switch(sourceId) {
            case 1: {
                listener.onPreviousClicked(callbackArg_0, this.calendarView);
                break;
            }
            case 2: {
                listener.onTitleClicked(callbackArg_0, this.calendarView);
                break;
            }
            case 3: {
                listener.onNextClicked(callbackArg_0, this.calendarView);
                break;
            }
        }
    }

    public static class OnDateChangedImpl implements CalendarBindingAdapters.OnDateChangedListener {
        private CalendarEventListener value;

        public OnDateChangedImpl setValue(CalendarEventListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onDateChanged(MaterialCalendarView widget, CalendarDay date) {
            this.value.onDayClicked(widget, date);
        }
    }

    public static class OnMonthChangedImpl implements CalendarBindingAdapters.OnMonthChangedListener {
        private CalendarEventListener value;

        public OnMonthChangedImpl setValue(CalendarEventListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
            this.value.onMonthChanged(widget, date);
        }
    }
}
