/*
 * Formats a date range as a title: the start date as day and month, a dash string taken from
 * resources, then the end date as day, month and year, with both patterns chosen for the given
 * locale.
 */
package com.albenix.sleepstyle.stories.therapy.moredetail.period;

import android.content.res.Resources;
import android.text.format.DateFormat;

import com.albenix.sleepstyle.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class DateRangeFormatter {
    private final String dashSymbol;
    private final SimpleDateFormat startDateFormat;
    private final SimpleDateFormat endDateFormat;

    public DateRangeFormatter(Resources res, Locale locale) {
        dashSymbol = res.getString(R.string.sym_en_dash);

        // These are skeletons, not final patterns: the platform reorders the fields and adds
        // punctuation to suit the locale, and the start leaves out the year because the end
        // carries it.
        String startDatePattern = DateFormat.getBestDateTimePattern(locale, "dd MMM");
        String endDatePattern = DateFormat.getBestDateTimePattern(locale, "dd MMM yyyy");

        startDateFormat = new SimpleDateFormat(startDatePattern, locale);
        endDateFormat = new SimpleDateFormat(endDatePattern, locale);
    }

    public String formatRange(DateTime start, DateTime end) {
        // Each Joda DateTime is turned into an instant and formatted in the SimpleDateFormat's own
        // time zone, which is the device default.
        return startDateFormat.format(start.toDate()) + " " + dashSymbol + " " + endDateFormat.format(end.toDate());
    }
}
