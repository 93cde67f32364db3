/*
 * Stand-in for com.tsongkha.spinnerdatepicker.DatePicker (com.tsongkha:spinnerdatepicker, not served).
 * Written from its callers: the date the dialog hands to OnDateSetListener. It hands the picking on to
 * Android's own DatePicker.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The date picking view of DatePickerDialog. Months are 0-based, as in Calendar.
 */
public class DatePicker extends FrameLayout {
    private final android.widget.DatePicker picker;

    public DatePicker(Context context) {
        super(context);
        picker = new android.widget.DatePicker(context);
        addView(picker);
    }

    void setRange(long minDate, long maxDate) {
        picker.setMinDate(minDate);
        picker.setMaxDate(maxDate);
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        picker.updateDate(year, monthOfYear, dayOfMonth);
    }

    public int getYear() {
        return picker.getYear();
    }

    public int getMonth() {
        return picker.getMonth();
    }

    public int getDayOfMonth() {
        return picker.getDayOfMonth();
    }
}
