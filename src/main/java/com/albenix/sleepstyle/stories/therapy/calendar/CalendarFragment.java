/*
 * Shows a month calendar of daily usage and reports the day the user picks. onCreate loads the
 * typeface. onViewCreated binds a fresh CalendarDateState with this fragment as listener and picks
 * a starting date. onActivityCreated injects usageRepository and starts loader 0, which loads the
 * daily metrics in the background. onLoadFinished then limits the calendar to the loaded range,
 * moves it to the starting date and adds three decorators. Day and title clicks go to the
 * OnDateSelectedListener that the host sets.
 */
package com.albenix.sleepstyle.stories.therapy.calendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.CalendarFragmentBinding;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.stories.base.ComponentFactory;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SortedMap;

import org.joda.time.LocalDate;

public class CalendarFragment extends Fragment
        implements androidx.loader.app.LoaderManager.LoaderCallbacks<SortedMap<LocalDate, DailyMetric>>, CalendarEventListener {

    /**
     * Package-visible so CalendarFragmentInjector can assign it. It is null until
     * onActivityCreated injects it.
     */
    SleepDataProvider usageRepository;
    private CalendarFragmentBinding binding;
    private CalendarDateState dateState;
    private Typeface typeface;
    private OnDateSelectedListener dateListener;
    /**
     * The shown month, updated by onMonthChanged. While it is null, every day click counts as
     * inside the shown month.
     */
    private CalendarDay currentMonth;
    /**
     * Comes from saved state or the "DATE" argument. If neither gives a date, onLoadFinished
     * defaults it to the latest loaded day.
     */
    private CalendarDay selectedDate;

    public static CalendarFragment newInstance(Bundle args) {
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks only at the latest entry. For example, if the newest key is yesterday, the result is
     * false whatever the earlier entries hold.
     */
    private boolean hasUsageToday(SortedMap<LocalDate, DailyMetric> usageByDate) {
        if (usageByDate == null || usageByDate.isEmpty()) {
            return false;
        }

        LocalDate today = LocalDate.now();
        // Keys of the SortedMap ascend, so lastKey is the most recent day.
        DailyMetric usage = usageByDate.get(usageByDate.lastKey());

        return usage.getDate().isEqual(today);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = CalendarFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Destroys the same loader id that onActivityCreated started.
        getLoaderManager().destroyLoader(0);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the binding's view references when the view goes away; the fragment itself may
        // live on.
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The shown date is saved under "DATE", and onViewCreated reads it back into selectedDate after
        // recreation.
        outState.putParcelable("DATE", binding.calendarView.getCurrentDate());
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<SortedMap<LocalDate, DailyMetric>> loader,
                  SortedMap<LocalDate, DailyMetric> usageByDate) {
        // The layout is enabled only when the latest loaded day is today.
        dateState.setEnabled(hasUsageToday(usageByDate));

        MaterialCalendarView.StateBuilder builder = binding.calendarView.state().edit();
        // Uses the first day of the week for the default locale.
        builder.setFirstDayOfWeek(Calendar.getInstance().getFirstDayOfWeek());

        if (!usageByDate.isEmpty()) {
            // Limits the calendar range to the earliest through the latest loaded day.
            builder.setMinimumDate(CalendarDay.from(
                    usageByDate.firstKey().toDate()));
            builder.setMaximumDate(CalendarDay.from(
                    usageByDate.lastKey().toDate()));

            // Keeps a restored or passed date, and falls back to the latest day only when there is
            // none.
            if (selectedDate == null) {
                selectedDate = CalendarDay.from(usageByDate.lastKey().toDate());
            }

            // The title state follows the selected date.
            dateState.setDate(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay());
        }
        // The edits made through the builder take effect only on commit.
        builder.commit();

        // Each decorator gets the same map and checks the calendar's shown month again for every
        // day it tests.
        binding.calendarView.addDecorator(new TodayDecorator(binding.calendarView, usageByDate));
        binding.calendarView.addDecorator(new NoUsageDecorator(binding.calendarView, usageByDate));
        binding.calendarView.addDecorator(new HighUsageDecorator(binding.calendarView, usageByDate));
        binding.calendarView.setAllowClickDaysOutsideCurrentMonth(false);
        binding.calendarView.setCurrentDate(selectedDate);
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<SortedMap<LocalDate, DailyMetric>> loader) {
        // Do nothing
    }

    @Override
    public WeekDayFormatter getWeekDayFormatter() {
        return new WeekDayFormatter() {
            @Override
            public CharSequence format(int dayOfWeek) {
                // A throwaway Calendar maps a day-of-week constant to its short localized name,
                // for example Calendar.MONDAY to "Mon" in an English locale.
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.DAY_OF_WEEK, dayOfWeek);

                CharSequence value = instance.getDisplayName(
                        Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                // Applies the typeface that onCreate loaded.
                return CalligraphyUtils.applyTypefaceSpan(value, typeface);
            }
        };
    }

    @Override
    public CharSequence formatTitle(CalendarDateState dateState) {
        // A state with no date yet gives no title.
        if (!dateState.isValid()) {
            return null;
        }

        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.MONTH, dateState.getMonth());
        instance.set(Calendar.YEAR, dateState.getYear());
        instance.set(Calendar.DAY_OF_MONTH, dateState.getDay());

        // FORMAT_NO_MONTH_DAY hides the day, so only month and year show. For example, month 2
        // gives March with the year.
        return DateUtils.formatDateTime(getContext(), instance.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
    }

    /**
     * The host calls this after each creation. Without a listener, day clicks only move the
     * calendar and title clicks do nothing.
     */
    public void setDateListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new state for each created view, bound to the new binding.
        dateState = new CalendarDateState();

        binding.setDateState(dateState);
        binding.setListener(this);

        // Restored state wins over the argument. A "DATE" argument that is missing or not a
        // Date leaves selectedDate null.
        if (savedInstanceState != null) {
            // Restores the calendar's shown date that onSaveInstanceState stored.
            selectedDate = savedInstanceState.getParcelable("DATE");
        } else if (getArguments() != null && getArguments().getSerializable("DATE") instanceof Date) {
            selectedDate = CalendarDay.from((Date) getArguments().getSerializable("DATE"));
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Updates the title state and notifies its observers.
        dateState.setDate(date.getYear(), date.getMonth(), date.getDay());
        currentMonth = widget.getCurrentDate();
        // Decorators test against the shown month through isInCurrentMonth, so they must run again
        // after each month change.
        widget.invalidateDecorators();
    }

    @Override
    public void onPreviousClicked(View view, MaterialCalendarView widget) {
        widget.goToPrevious();
    }

    @Override
    public void onNextClicked(View view, MaterialCalendarView widget) {
        widget.goToNext();
    }

    @Override
    public void onDayClicked(MaterialCalendarView widget, CalendarDay date) {
        // A day of the shown month is picked; a day of another month moves the calendar there
        if (dateListener != null && (currentMonth == null || currentMonth.getMonth() == date.getMonth())) {
            dateListener.onDateSelected(date.getDate());
        } else {
            // For example, with month index 4 shown, a tap on a trailing day of month 5 moves the
            // calendar to month 5 and leaves nothing selected. Without a listener, every tap lands
            // here.
            widget.setCurrentDate(date);
            widget.clearSelection();
        }
    }

    @Override
    public void onTitleClicked(View view, MaterialCalendarView widget) {
        if (dateListener != null) {
            // A null date signals a title click, and the activity returns it as the result.
            dateListener.onDateSelected(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ComponentFactory.Builder component = ComponentFactory.builder();

        // Requires a CalendarActivity host whose onCreate has already built the component.
        component.setComponent(CalendarActivity.getComponent(this));
        component.build().injectCalendar(this);

        // Loader id 0 here is the same id destroyed in onDestroy.
        getLoaderManager().initLoader(0, null, this).forceLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font path comes from a string resource, and the weekday formatter uses this
        // typeface.
        typeface = TypefaceUtils.load(getResources().getAssets(),
                getString(R.string.font_path));
    }

    @Override
    public androidx.loader.content.Loader<SortedMap<LocalDate, DailyMetric>> onCreateLoader(
            int id, Bundle args) {
        // The loader is tied to the context, and loadInBackground runs off the main thread.
        return new androidx.loader.content.AsyncTaskLoader<SortedMap<LocalDate, DailyMetric>>(getContext()) {
            @Override
            public SortedMap<LocalDate, DailyMetric> loadInBackground() {
                // usageRepository must already be injected. onActivityCreated does that before it starts the
                // loader.
                return usageRepository.loadDailyMetrics();
            }
        };
    }

    /**
     * Implemented by the host to receive the picked date, or null when the title is clicked.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
