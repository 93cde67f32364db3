/*
 * Single-field form step that collects an activation code. isFormComplete re-reads the EditText,
 * saves the code under "ActivationCode" in a map stored in formState under "FIELDS", and reports
 * whether any text was entered. Pressing Done on the field with a complete form forwards the
 * submit menu item to the activity's onOptionsItemSelected, so it takes the same path as tapping
 * the menu. setHasOptionsMenu in onCreate makes onCreateOptionsMenu run and create that menu item.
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

import butterknife.BindView;

import com.albenix.sleepstyle.R;

import java.util.HashMap;
import java.util.Objects;

public class ActivationFragment extends FormFragment implements TextView.OnEditorActionListener {
    /**
     * Null until onCreateOptionsMenu runs; onEditorAction passes it on as is.
     */
    private MenuItem submitMenuItem;
    @BindView(R.id.activation_code_edittext)
    EditText codeEditText;

    private String activationCode;

    public ActivationFragment() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_register_submit, menu);
        submitMenuItem = menu.findItem(R.id.action_next);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activation, container, false);
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away, so the listener registered in onViewCreated does not
        // outlive the view.
        codeEditText.removeTextChangedListener(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeEditText.addTextChangedListener(this);
        codeEditText.setOnEditorActionListener(this);
        setComplete(false);
    }

    @Override
    protected boolean isFormComplete() {
        collectFormData();
        if (activationCode == null) {
            return false;
        }
        // For example, "A1" counts as complete and an empty field does not; whitespace alone also
        // counts as complete.
        return (!activationCode.isEmpty());
    }

    protected void collectFormData() {
        activationCode = codeEditText.getText().toString();

        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("ActivationCode", activationCode);
        formState.putSerializable("FIELDS", formMap);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (textView == codeEditText && i == EditorInfo.IME_ACTION_DONE) {
            if (!isFormComplete())
                return false;
            Objects.requireNonNull(getActivity()).onOptionsItemSelected(submitMenuItem);
        }
        // Returning false leaves the keyboard's default Done handling in place, even after
        // submitting.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
