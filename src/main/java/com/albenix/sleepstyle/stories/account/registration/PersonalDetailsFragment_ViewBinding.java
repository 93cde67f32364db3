/*
 * Looks up the five views of PersonalDetailsFragment by id when constructed, failing if any is
 * missing or of the wrong type, and unbind() clears all five fields. The target is nulled on the
 * first unbind, so a second call throws IllegalStateException. After unbinding, the fragment's
 * view fields stay null until a new binding is made.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class PersonalDetailsFragment_ViewBinding implements Unbinder {
    private PersonalDetailsFragment target;

    public PersonalDetailsFragment_ViewBinding(PersonalDetailsFragment target, View source) {
        this.target = target;

        // These ids must exist in both the standard and the surname-first layouts, since either
        // may be the source view.
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.personal_details_date_textview, "field 'dateTextView'", TextView.class);
        target.firstnameEditText = Utils.findRequiredViewAsType(source, R.id.personal_details_firstname_edittext, "field 'firstnameEditText'", EditText.class);
        target.surnameEditText = Utils.findRequiredViewAsType(source, R.id.personal_details_surnname_edittext, "field 'surnameEditText'", EditText.class);
        target.postcodeEditText = Utils.findRequiredViewAsType(source, R.id.personal_details_postcode_textview, "field 'postcodeEditText'", EditText.class);
        target.postcodeField = Utils.findRequiredViewAsType(source, R.id.personal_details_postcode_field, "field 'postcodeField'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonalDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTextView = null;
        target.firstnameEditText = null;
        target.surnameEditText = null;
        target.postcodeEditText = null;
        target.postcodeField = null;
    }
}
