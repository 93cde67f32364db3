/*
 * Builds the monthly screen's title from a month and the current day. A month that has ended shows
 * its full name and year in the locale's order. Any other month shows a fixed last-30-days string
 * from resources.
 */
package com.albenix.sleepstyle.stories.therapy.moredetail.period;

import android.content.res.Resources;
import android.text.format.DateFormat;

import com.albenix.sleepstyle.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.LocalDate;

public class PeriodLabelFormatter {
    private final String last30DaysLabel;
    private final SimpleDateFormat monthYearFormat;

    public PeriodLabelFormatter(Resources res, Locale locale) {
        last30DaysLabel = res.getString(R.string.sleep_last_30_days);
        String pattern = DateFormat.getBestDateTimePattern(locale, "MMMM yyyy");
        monthYearFormat = new SimpleDateFormat(pattern, locale);
    }

    /**
     * Equal days do not count as before. If now is the month's last day, the month is treated as
     * still running.
     */
    private boolean isMonthEndBefore(LocalDate period, LocalDate now) {
        LocalDate endDate = period.dayOfMonth().withMaximumValue();
        return endDate.isBefore(now);
    }

    // A finished month is labelled by name; the running month shows the last-30-days label.
    public String formatPeriod(LocalDate period, LocalDate now) {
        if (isMonthEndBefore(period, now)) {
            // period.toDate() is local midnight of that date, so the month shown is period's own
            // month.
            return monthYearFormat.format(period.toDate());
        }
        return last30DaysLabel;
    }
}
