package com.albenix.sleepstyle.stories.account.registration;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class ActivationFragment_ViewBinding implements Unbinder {
    private ActivationFragment target;

    public ActivationFragment_ViewBinding(ActivationFragment target, View source) {
        this.target = target;

        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.activation_code_edittext, "field 'codeEditText'", EditText.class);
    }

    /**
     * Unbinding is one-shot: target is cleared first, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        ActivationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeEditText = null;
    }
}
