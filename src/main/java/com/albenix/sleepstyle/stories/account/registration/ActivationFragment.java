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

/**
 * Activation code form. The form counts as complete only when the code field holds at least one
 * character.
 */
public class ActivationFragment extends FormFragment implements TextView.OnEditorActionListener {
    private MenuItem submitMenuItem;
    @BindView
    EditText codeEditText;

    private String activationCode;

    public ActivationFragment() {
    }

    @Override
    public void A0(Menu menu, MenuInflater inflater) {
        super.A0(menu, inflater);
        inflater.inflate(R.menu.menu_register_submit, menu);
        // Kept so the keyboard Done action can trigger the same submit path as the menu item.
        submitMenuItem = menu.findItem(R.id.action_next);
    }

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activation, container, false);
    }

    @Override
    public void E0() {
        // Removes the watcher added in V0, so the old view stops calling back into this fragment.
        codeEditText.removeTextChangedListener(this);
        super.E0();
    }

    @Override
    public void V0(View view, Bundle savedInstanceState) {
        super.V0(view, savedInstanceState);
        codeEditText.addTextChangedListener(this);
        codeEditText.setOnEditorActionListener(this);
        // Starts incomplete until the user types a code.
        setComplete(false);
    }

    @Override
    protected boolean isFormComplete() {
        // Each completeness check also rewrites the FIELDS map in formState with the current code.
        collectFormData();
        if (activationCode == null) {
            return false;
        }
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
            // Done with a non-empty code acts like tapping the submit item. requireNonNull throws
            // NullPointerException if D() returns null.
            Objects.requireNonNull(getActivity()).onOptionsItemSelected(submitMenuItem);
        }
        // Returns false even after submitting, so the editor's default Done handling still runs.
        return false;
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
        A1(true);
    }
}
