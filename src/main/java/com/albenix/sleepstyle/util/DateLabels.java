/*
 * Formats Joda dates in the device's medium date style. It uses a java.text DateFormat obtained
 * once from the Context at construction.
 */
package com.albenix.sleepstyle.util;

import android.content.Context;

import java.text.DateFormat;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DateLabels {
    private final DateFormat dateFormat;

    public DateLabels(Context ctx) {
        this.dateFormat = android.text.format.DateFormat.getMediumDateFormat(ctx);
    }

    public String formatDateTime(DateTime dateTime) {
        // Only the date is printed; the time of day is dropped by the medium date style.
        return dateFormat.format(dateTime.toDate());
    }

    public String formatLocalDate(LocalDate localDate) {
        // toDate uses midnight in the default zone, so the printed day matches the LocalDate.
        return dateFormat.format(localDate.toDate());
    }
}
