/*
 * Form step that collects first name, surname, date of birth and, when the host activity requires
 * activation, a postcode. Each read copies the text fields into members and writes them into a map
 * saved in formState under "FIELDS", with the birth date formatted or set to "UNKNOWN". The date
 * comes only from a spinner date picker opened by tapping its text view and bounded by DateLimits.
 * It is kept in the saved instance state because no editable view holds it. The layout and
 * postcode visibility depend on the RegistrationActivity cast in onCreate, so the host must be
 * that activity.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.constants.DateLimits;
import com.albenix.sleepstyle.util.DateFormats;
import com.albenix.sleepstyle.util.DateLabels;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

public class PersonalDetailsFragment extends FormFragment
        implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TextWatcher,
        TextView.OnEditorActionListener {

    @BindView(R.id.personal_details_firstname_edittext)
    EditText firstnameEditText;
    @BindView(R.id.personal_details_surnname_edittext)
    EditText surnameEditText;
    @BindView(R.id.personal_details_postcode_textview)
    EditText postcodeEditText;
    @BindView(R.id.personal_details_date_textview)
    TextView dateTextView;
    @BindView(R.id.personal_details_postcode_field)
    LinearLayout postcodeField;

    private String firstName;
    private String lastName;
    private String postCode;
    /**
     * Null until a date is picked or restored; while it is null the form cannot be complete.
     */
    private DateTime dateOfBirth;

    private DateLabels dateFormatter;

    /**
     * Cast from the host in onCreate and read by onCreateView and onResume, which both run later.
     */
    private RegistrationActivity registrationActivity;
    private MenuItem nextMenuItem;

    private String formatDate(DateTime time) {
        if (time == null) {
            return null;
        } else {
            return dateFormatter.formatDateTime(time);
        }
    }

    /**
     * The form map receives "UNKNOWN" instead of null while no date is set.
     */
    private String getDateOfBirthText() {
        if (dateOfBirth == null) {
            return "UNKNOWN";
        } else {
            return DateFormats.dateFormat().print(dateOfBirth);
        }
    }

    /**
     * The postcode is shown and required only when the activity reports that activation is
     * required.
     */
    private boolean isPostcodeEnabled() {
        return registrationActivity.isActivationRequired();
    }

    /**
     * Chooses the surname-first layout when the activity reports a linked device; both layouts
     * must contain every view bound here.
     */
    private boolean isSurnameFirst() {
        return registrationActivity.isDeviceLinked();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_register, menu);
        nextMenuItem = menu.findItem(R.id.action_next);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (isSurnameFirst()) {
            return inflater.inflate(R.layout.fragment_personal_details_surname_first, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_personal_details, container, false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Visibility is recomputed on each resume, and the fields are re-read before
        // updateCompletion so it works from the current text.
        postcodeField.setVisibility(isPostcodeEnabled() ? View.VISIBLE : View.GONE);
        readFormFields();
        updateCompletion();
        firstnameEditText.requestFocus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The birth date lives only in a member and a TextView, so it is saved here and restored
        // in onActivityCreated.
        outState.putSerializable("DateOfBirth", dateOfBirth);
    }

    @Override
    protected boolean isFormComplete() {
        readFormFields();
        // A date of birth must be chosen; the names come from toString(), so they are not null
        // here, only possibly empty.
        if (firstName == null || lastName == null || dateOfBirth == null) {
            return false;
        }
        boolean result = !firstName.isEmpty() && !lastName.isEmpty();
        if (isPostcodeEnabled()) {
            // The postcode counts only while it is shown; when activation is not required, an
            // empty postcode still passes.
            result = result && !postCode.isEmpty();
        }
        return result;
    }

    protected void readFormFields() {
        firstName = firstnameEditText.getText().toString();
        lastName = surnameEditText.getText().toString();
        postCode = postcodeEditText.getText().toString();
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("FirstName", firstName);
        formMap.put("LastName", lastName);
        formMap.put("DateOfBirth", getDateOfBirthText());
        formMap.put("PostCode", postCode);
        formState.putSerializable("FIELDS", formMap);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // Months are zero-based in both the picker callback and GregorianCalendar, so
        // onDateSet(1980, 4, 12) gives 12 May 1980 at local midnight.
        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        dateOfBirth = new DateTime(calendar.getTime());
        dateTextView.setText(formatDate(dateOfBirth));

        updateCompletion();
    }

    @Override
    public void onClick(View view) {
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
        builder.context(getContext());
        builder.callback(this);
        builder.spinnerTheme(R.style.datepicker_spinner);
        builder.showTitle(true);
        builder.showDaySpinner(true);
        // Month 0 is January, so the picker opens on 1 January 1960.
        builder.defaultDate(1960, 0, 1);

        AbstractDateTime cutoffDate = DateLimits.cutoffDate;
        // Joda months run 1 to 12 while the picker's run 0 to 11, hence the minus one: a cutoff in
        // March (3) becomes 2.
        builder.minDate(cutoffDate.getYear(), cutoffDate.getMonthOfYear() - 1, cutoffDate.getDayOfMonth());

        AbstractDateTime now = DateLimits.now;
        builder.maxDate(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());

        builder.build().show();
    }


    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the postcode field has this listener, and Done submits only while the postcode is
        // shown and the form is complete.
        if (isPostcodeEnabled() && textView == postcodeEditText && i == EditorInfo.IME_ACTION_DONE) {
            if (!isFormComplete())
                return false;
            Objects.requireNonNull(getActivity()).onOptionsItemSelected(nextMenuItem);
        }
        return false;
    }

    // Standard Android Lifecycle Methods
    // ----------------------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // formatDate needs this formatter, so it is created before the restored date is formatted
        // below.
        dateFormatter = new DateLabels(getActivity());
        if (savedInstanceState != null) {
            // Restores a date picked before recreation; it is null if none was picked.
            dateOfBirth = (DateTime) savedInstanceState.getSerializable("DateOfBirth");
            setTextIfNotNull(dateTextView, formatDate((dateOfBirth)));
        }

        setComplete(false);

        // set listener(s) on date field. Use this fragment as the listener
        dateTextView.setOnClickListener(this);

        // call method when name and postcode change
        firstnameEditText.addTextChangedListener(this);
        surnameEditText.addTextChangedListener(this);
        postcodeEditText.addTextChangedListener(this);
        postcodeEditText.setOnEditorActionListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        registrationActivity = (RegistrationActivity) getActivity();
    }
}
