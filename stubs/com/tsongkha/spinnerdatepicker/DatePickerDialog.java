/*
 * Stand-in for com.tsongkha.spinnerdatepicker.DatePickerDialog (com.tsongkha:spinnerdatepicker, not
 * served). Written from its callers: built by SpinnerDatePickerDialogBuilder, shown, and its
 * OnDateSetListener told the date when the user confirms.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

/**
 * A dialog with a DatePicker between a minimum and a maximum date; OK hands the picked date on.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener callBack;

    DatePickerDialog(Context context, int theme, OnDateSetListener callBack, Calendar defaultDate,
                     Calendar minDate, Calendar maxDate) {
        super(context, theme);
        this.callBack = callBack;
        datePicker = new DatePicker(getContext());
        datePicker.setRange(minDate.getTimeInMillis(), maxDate.getTimeInMillis());
        datePicker.updateDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && callBack != null) {
            datePicker.clearFocus();
            callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        datePicker.updateDate(year, monthOfYear, dayOfMonth);
    }
}
