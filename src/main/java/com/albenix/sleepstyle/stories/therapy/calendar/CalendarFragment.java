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
import com.albenix.sleepstyle.data.provider.SleepDataProvider;
import com.albenix.sleepstyle.stories.base.ComponentFactory;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b0.WeekDayFormatter;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SortedMap;

import org.joda.time.LocalDate;

/**
 * Loads daily metrics in the background, styles days by usage, and reports the chosen date to the
 * listener.
 */
public class CalendarFragment extends Fragment
        implements b.m.a.LoaderManager.LoaderCallbacks<SortedMap<LocalDate, DailyMetric>>, CalendarEventListener {

    SleepDataProvider usageRepository;
    private CalendarFragmentBinding binding;
    private CalendarDateState dateState;
    private Typeface typeface;
    private OnDateSelectedListener dateListener;
    private CalendarDay currentMonth;
    private CalendarDay selectedDate;

    public static CalendarFragment newInstance(Bundle args) {
        CalendarFragment fragment = new CalendarFragment();
        fragment.z1(args);
        return fragment;
    }

    /**
     * True only when the entry for the latest key is dated today. A null or empty map gives false.
     */
    private boolean hasUsageToday(SortedMap<LocalDate, DailyMetric> usageByDate) {
        if (usageByDate == null || usageByDate.isEmpty()) {
            return false;
        }

        LocalDate today = LocalDate.now();
        DailyMetric usage = usageByDate.get(usageByDate.lastKey());

        return usage.getDate().isEqual(today);
    }

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = CalendarFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void C0() {
        R().a(0);
        super.C0();
    }

    @Override
    public void E0() {
        binding.unbind();
        super.E0();
    }

    @Override
    public void S0(Bundle outState) {
        super.S0(outState);
        // The shown date is saved under "DATE", and V0 reads it back into selectedDate after
        // recreation.
        outState.putParcelable("DATE", binding.calendarView.getCurrentDate());
    }

    @Override
    public void onLoadFinished(b.m.b.Loader<SortedMap<LocalDate, DailyMetric>> loader,
                  SortedMap<LocalDate, DailyMetric> usageByDate) {
        // Enabled only when the latest loaded day is today.
        dateState.setEnabled(hasUsageToday(usageByDate));

        MaterialCalendarView.StateBuilder builder = binding.calendarView.L().f();
        builder.i(Calendar.getInstance().getFirstDayOfWeek());

        // Only with data are the first and last keys passed to the builder and a default chosen.
        // That default is the latest day, unless a date was restored or passed in.
        if (!usageByDate.isEmpty()) {
            builder.m(com.prolificinteractive.materialcalendarview.g_2.e(
                    usageByDate.firstKey().toDate()));
            builder.k(com.prolificinteractive.materialcalendarview.g_2.e(
                    usageByDate.lastKey().toDate()));

            if (selectedDate == null) {
                selectedDate = CalendarDay.from(usageByDate.lastKey().toDate());
            }

            // Values are passed in the order setDate takes them: year, month, day.
            dateState.setDate(selectedDate.i(), selectedDate.h(), selectedDate.g());
        }
        builder.f();

        // Each decorator reads this load's map directly.
        binding.calendarView.j(new TodayDecorator(binding.calendarView, usageByDate));
        binding.calendarView.j(new NoUsageDecorator(binding.calendarView, usageByDate));
        binding.calendarView.j(new HighUsageDecorator(binding.calendarView, usageByDate));
        binding.calendarView.setAllowClickDaysOutsideCurrentMonth(false);
        // selectedDate is still null here when the map is empty and no date was restored or passed
        // in.
        binding.calendarView.setCurrentDate(selectedDate);
    }

    @Override
    public void onLoaderReset(b.m.b.Loader<SortedMap<LocalDate, DailyMetric>> loader) {
        // Do nothing
    }

    @Override
    public WeekDayFormatter getWeekDayFormatter() {
        return new WeekDayFormatter() {
            @Override
            public CharSequence format(int dayOfWeek) {
                // Starts from the current date with only the weekday changed, then takes its short
                // name in the device locale.
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.DAY_OF_WEEK, dayOfWeek);

                CharSequence value = instance.getDisplayName(
                        Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                return CalligraphyUtils.applyTypefaceSpan(value, typeface);
            }
        };
    }

    @Override
    public CharSequence formatTitle(CalendarDateState dateState) {
        // Returns null until setDate has stored a positive year and day.
        if (!dateState.isValid()) {
            return null;
        }

        // Calendar months are zero-based, matching isValid's month >= 0.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.MONTH, dateState.getMonth());
        instance.set(Calendar.YEAR, dateState.getYear());
        instance.set(Calendar.DAY_OF_MONTH, dateState.getDay());

        // FORMAT_NO_MONTH_DAY drops the day, so the title shows only month and year.
        return DateUtils.formatDateTime(K(), instance.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
    }

    public void setDateListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    @Override
    public void V0(View view, Bundle savedInstanceState) {
        super.V0(view, savedInstanceState);

        dateState = new CalendarDateState();

        binding.setDateState(dateState);
        binding.setListener(this);

        // Restored state wins over the argument. A "DATE" value from I() that is missing or not a
        // Date leaves selectedDate null.
        if (savedInstanceState != null) {
            selectedDate = savedInstanceState.getParcelable("DATE");
        } else if (I().getSerializable("DATE") instanceof Date) {
            selectedDate = CalendarDay.from((Date) I().getSerializable("DATE"));
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // The shown month is recorded so that day clicks can be compared against it.
        dateState.setDate(date.i(), date.h(), date.g());
        currentMonth = widget.getCurrentDate();
        widget.z();
    }

    @Override
    public void onPreviousClicked(View view, MaterialCalendarView widget) {
        widget.x();
    }

    @Override
    public void onNextClicked(View view, MaterialCalendarView widget) {
        widget.y();
    }

    @Override
    public void onDayClicked(MaterialCalendarView widget, CalendarDay date) {
        // A day of the shown month is picked; a day of another month moves the calendar there
        if (dateListener != null && currentMonth == null || currentMonth.h() == date.h()) {
            dateListener.onDateSelected(date.f());
        } else {
            widget.setCurrentDate(date);
            widget.o();
        }
    }

    @Override
    public void onTitleClicked(View view, MaterialCalendarView widget) {
        if (dateListener != null) {
            // A null date tells the listener that the title, not a day, was clicked.
            dateListener.onDateSelected(null);
        }
    }

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);

        // Injection needs the host activity's component, so this fragment works only inside
        // CalendarActivity.
        ComponentFactory.ComponentBuilder component = ComponentFactory.builder();

        component.appComponent(CalendarActivity.getComponent(this));
        component.build().inject(this);

        // Loader id 0 here is the same id passed in C0.
        R().d(0, null, this).h();
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);

        // Loaded once here and applied to every weekday label by the formatter.
        typeface = TypefaceUtils.load(W().getAssets(),
                b0(R.string.font_path));
    }

    @Override
    public b.m.b.Loader<SortedMap<LocalDate, DailyMetric>> onCreateLoader(
            int id, Bundle args) {
        return new b.m.b.AsyncTaskLoader<SortedMap<LocalDate, DailyMetric>>(K()) {
            @Override
            public SortedMap<LocalDate, DailyMetric> A() {
                // usageRepository must already be injected. r0 does that before it starts the
                // loader.
                return usageRepository.loadDailyMetrics();
            }
        };
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
