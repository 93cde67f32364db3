/*
 * Base fragment for registration form pages: it re-checks the form on every text edit and reports
 * to the host activity whenever the form changes between complete and incomplete. The host must
 * implement OnFormCompleteListener, since onAttach casts the context to it and any later call to
 * updateCompletion calls that listener. Each report passes the same formState Bundle, tagged with
 * the fragment's class name and an IS_COMPLETE flag keyed by that name. Subclasses supply
 * isFormComplete and may write more entries into formState. Views are bound with ButterKnife in
 * onViewCreated and unbound in onDestroyView.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class FormFragment extends Fragment implements TextWatcher {

    /**
     * Set from the host context in onAttach; updateCompletion calls it without a null check, so it
     * must not run before attach.
     */
    private OnFormCompleteListener formListener;
    private Unbinder unbinder;
    /**
     * The same Bundle object is sent on every report, so entries a subclass writes later are also
     * seen by a listener that keeps the reference.
     */
    protected Bundle formState = new Bundle();
    /**
     * Starts false, so a first check that finds the form incomplete sends nothing; only a change
     * of state is reported.
     */
    private boolean lastCompleteState = false;
    protected boolean complete;

    public interface OnFormCompleteListener {
        void onFormChanged(Bundle formState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs the Unbinder created in onViewCreated; the bindings it clears set the subclass's
        // view fields back to null.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Checks only while resumed, so the views being read exist; a page becoming visible
        // re-reports its state.
        if (isResumed()) {
            if (isVisibleToUser) {
                updateCompletion();
            }
        }
    }

    //CUSTOM METHODS

    // Subclasses provide the completeness check
    protected boolean isFormComplete() {
        throw null;
    }

    public OnFormCompleteListener getFormListener() {
        return formListener;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setFormListener(OnFormCompleteListener formListener) {
        this.formListener = formListener;
    }

    protected void setTextIfNotNull(TextView textView, String text) {
        if (text != null) {
            textView.setText(text);
        }
    }

    protected void updateCompletion() {
        boolean isComplete = isFormComplete();
        complete = isComplete;
        // Example: states false, true, true, false send reports on the second and fourth checks
        // only.
        if (isComplete != lastCompleteState) {
            lastCompleteState = isComplete;
            // The key is the class name plus "IS_COMPLETE", so the activity can rebuild it from
            // the CLASS_NAME entry stored in onAttach.
            formState.putBoolean(getClass().getName() + "IS_COMPLETE", complete);
            getFormListener().onFormChanged(formState);
        }
    }

    //ANDROID LIFECYCLE

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every finished edit in a watched field re-runs the completeness check.
        updateCompletion();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Verify that the host activity implements the form incomplete callback interface
        try {
            setFormListener((OnFormCompleteListener) context);
        } catch (ClassCastException e) {
            // The hosting activity does not implement the event listener
            throw new ClassCastException(context.toString() + " must implement OnFormCompleteListener");
        }

        // The activity looks this name up in its page list to decide which slot stores this
        // bundle.
        formState.putString("CLASS_NAME", getClass().getName());
    }
}
