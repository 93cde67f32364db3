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

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

/**
 * Personal details form. First name, surname and date of birth are always required; the postcode
 * is required only when the activity requires activation.
 */
public class PersonalDetailsFragment extends FormFragment
        implements View.OnClickListener, com.tsongkha.spinnerdatepicker.a_2.a_3, TextWatcher,
        TextView.OnEditorActionListener {

    @BindView
    EditText firstnameEditText;
    @BindView
    EditText surnameEditText;
    @BindView
    EditText postcodeEditText;
    @BindView
    TextView dateTextView;
    @BindView
    LinearLayout postcodeField;

    private String firstName;
    private String lastName;
    private String postCode;
    private DateTime dateOfBirth;

    private DateLabels dateFormatter;

    private RegistrationActivity registrationActivity;
    private MenuItem nextMenuItem;

    private String formatDate(DateTime time) {
        if (time == null) {
            return null;
        } else {
            return dateFormatter.formatDateTime(time);
        }
    }

    private String getDateOfBirthText() {
        if (dateOfBirth == null) {
            // "UNKNOWN" is stored in the form map while no date of birth has been picked.
            return "UNKNOWN";
        } else {
            return DateFormats.dateFormat().print(dateOfBirth);
        }
    }

    private boolean isPostcodeEnabled() {
        return registrationActivity.isActivationRequired();
    }

    /**
     * The surname-first layout is used whenever the activity reports a linked device.
     */
    private boolean isSurnameFirst() {
        return registrationActivity.isDeviceLinked();
    }

    @Override
    public void A0(Menu menu, MenuInflater inflater) {
        super.A0(menu, inflater);
        inflater.inflate(R.menu.menu_register, menu);
        nextMenuItem = menu.findItem(R.id.action_next);
    }

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (isSurnameFirst()) {
            return inflater.inflate(R.layout.fragment_personal_details_surname_first, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_personal_details, container, false);
        }
    }


    @Override
    public void R0() {
        super.R0();
        // Visibility is recomputed on each R0 because the postcode requirement comes from the
        // activity.
        postcodeField.setVisibility(isPostcodeEnabled() ? View.VISIBLE : View.GONE);
        readFormFields();
        updateCompletion();
        firstnameEditText.requestFocus();
    }

    @Override
    public void S0(Bundle outState) {
        super.S0(outState);
        // Only dateOfBirth is saved here, because it lives in a field and not in an edit text.
        outState.putSerializable("DateOfBirth", dateOfBirth);
    }

    @Override
    protected boolean isFormComplete() {
        readFormFields();
        if (firstName == null || lastName == null || dateOfBirth == null) {
            return false;
        }
        boolean result = !firstName.isEmpty() && !lastName.isEmpty();
        // A hidden postcode never blocks completion. postCode is non-null here because
        // readFormFields has just set it.
        if (isPostcodeEnabled()) {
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
    public void m(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, as GregorianCalendar expects: (1980, 0, 15) is 15 January
        // 1980 at midnight in the default time zone.
        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        dateOfBirth = new DateTime(calendar.getTime());
        dateTextView.setText(formatDate(dateOfBirth));

        updateCompletion();
    }

    @Override
    public void onClick(View view) {
        com.tsongkha.spinnerdatepicker.g_2 builder = new com.tsongkha.spinnerdatepicker.g_2();
        builder.c(K());
        builder.b(this);
        builder.i(R.style.datepicker_spinner);
        builder.h(true);
        builder.g(true);
        builder.d(1960, 0, 1);

        AbstractDateTime cutoffDate = DateLimits.cutoffDate;
        builder.f(cutoffDate.getYear(), cutoffDate.getMonthOfYear(), cutoffDate.getDayOfMonth());

        AbstractDateTime now = DateLimits.now;
        builder.e(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth());

        builder.a().show();
    }


    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Done submits only from the postcode field, and only when that field is shown, since it
        // is then the last input.
        if (isPostcodeEnabled() && textView == postcodeEditText && i == EditorInfo.IME_ACTION_DONE) {
            if (!isFormComplete())
                return false;
            // Same submit path as the menu item. requireNonNull throws NullPointerException if D()
            // returns null.
            Objects.requireNonNull(getActivity()).onOptionsItemSelected(nextMenuItem);
        }
        return false;
    }

    // Standard Android Lifecycle Methods
    // ----------------------------------

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);
        dateFormatter = new DateLabels(getActivity());
        if (savedInstanceState != null) {
            dateOfBirth = (DateTime) savedInstanceState.getSerializable("DateOfBirth");
            // Restores the chosen date's label after the fragment is recreated.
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
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
        A1(true);
        // Throws ClassCastException if the host is not a RegistrationActivity. isPostcodeEnabled
        // and isSurnameFirst depend on this field being set.
        registrationActivity = (RegistrationActivity) getActivity();
    }
}
