/*
 * Security page of the registration wizard, collecting an email, a password and its confirmation.
 * The three fields share this fragment as text watcher, so every edit runs updateCompletion, which
 * calls isFormComplete, which in turn runs collectFormFields. That step rebuilds a FIELDS map in
 * formState on every check, so the bundle held by the activity always has the latest text, even
 * between completeness reports. The form counts as complete once all three fields are non-empty;
 * whether the two passwords match is not checked here. Pressing Done on the confirmation field
 * submits the page through the activity's Next handling, with the Next item kept from this
 * fragment's options menu.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.albenix.sleepstyle.R;

import java.util.HashMap;
import java.util.Objects;

public class SecurityFragment extends FormFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.security_email_edittext)
    EditText emailEditText;

    @BindView(R.id.security_password_edittext)
    EditText passwordEditText;

    @BindView(R.id.security_password_confirm_edittext)
    EditText confirmPasswordEditText;

    /**
     * Kept from onCreateOptionsMenu and passed to the activity when Done is pressed, so it must be
     * set before the user reaches that field.
     */
    private MenuItem nextMenuItem;

    private String email;
    private String password;
    private String confirmPassword;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_register, menu);
        nextMenuItem = menu.findItem(R.id.action_next);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security, container, false);
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before super, because super unbinds and sets these fields back to
        // null.
        emailEditText.removeTextChangedListener(this);
        passwordEditText.removeTextChangedListener(this);
        confirmPasswordEditText.removeTextChangedListener(this);
        super.onDestroyView();
    }

    //CUSTOM METHODS

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
        confirmPasswordEditText.addTextChangedListener(this);

        confirmPasswordEditText.setOnEditorActionListener(this);

        // Starts the page as incomplete; the activity's Next state still comes from the stored
        // IS_COMPLETE flag.
        setComplete(false);
    }

    @Override
    protected boolean isFormComplete() {
        // Refreshes the stored field values as a side effect of every check.
        collectFormFields();
        // Example: email "a@b", password "x", confirmation "" gives false; typing one character
        // into the confirmation makes it true.
        return (password != null && confirmPassword != null && email != null &&
                !password.isEmpty() && !confirmPassword.isEmpty() && !email.isEmpty());
    }

    protected void collectFormFields() {
        email = emailEditText.getText().toString();
        password = passwordEditText.getText().toString();
        confirmPassword = confirmPasswordEditText.getText().toString();

        HashMap<String,String> fields = new HashMap<>();

        fields.put("Email", email);
        fields.put("Password", password);
        fields.put("ConfirmPassword", confirmPassword);

        // Replaces the whole map each time, so the activity sees only the current three values.
        formState.putSerializable("FIELDS", fields);
    }

    //ANDROID LIFECYCLE

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the confirmation field acts on Done; other fields and actions fall through.
        if (v == confirmPasswordEditText) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Identifier of the action. This will be either the identifier you supplied,
                // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
                if (!isFormComplete()) return false;
                ((FragmentActivity) Objects.requireNonNull(getActivity())).onOptionsItemSelected(nextMenuItem);
            }
        }
        // Returning false leaves the default keyboard handling of the action in place.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu runs and the Next item exists.
        setHasOptionsMenu(true);
    }
}
