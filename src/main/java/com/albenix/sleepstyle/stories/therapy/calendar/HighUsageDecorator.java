/*
 * Paints the high-usage circle background on days of the shown month whose metric has a positive
 * duration and is flagged as high or extended usage. Days without a metric entry are left
 * undecorated here. Zero-duration days are not matched here; they get the no-usage background from
 * NoUsageDecorator.
 */
package com.albenix.sleepstyle.stories.therapy.calendar;

import androidx.core.content.res.ResourcesCompat;

import com.albenix.sleepstyle.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.SortedMap;

import org.joda.time.LocalDate;

import com.albenix.sleepstyle.data.builder.DailyMetric;

public class HighUsageDecorator extends UsageDayDecorator {

    protected HighUsageDecorator(MaterialCalendarView calendarView,
                                 SortedMap<LocalDate, DailyMetric> usage) {
        super(calendarView, usage);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.calendar_circle_high_usage_day, null));
    }

    @Override
    public boolean shouldDecorate(CalendarDay date) {
        if (!isInCurrentMonth(date)) {
            return false;
        }

        DailyMetric today = getUsage(date);

        // A positive duration is required, so a flagged day with zero duration is never drawn as
        // high usage.
        return today != null && today.getUsageDuration() > 0 &&
                (today.isHighUsage() || today.isExtendedUsage());
    }
}
