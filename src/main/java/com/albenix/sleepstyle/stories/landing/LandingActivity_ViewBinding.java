/*
 * Looks up the landing screen's two buttons and its progress bar in a view tree and assigns them
 * to the activity's fields. unbind clears those fields again, and it can succeed only once per
 * binding.
 */
package com.albenix.sleepstyle.stories.landing;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class LandingActivity_ViewBinding implements Unbinder {
    private LandingActivity target;

    @UiThread
    public LandingActivity_ViewBinding(LandingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or is not of the requested
        // type, naming the field in the message.
        target.registerButton = Utils.findRequiredViewAsType(source, R.id.srs_register_button, "field 'registerButton'", Button.class);
        target.signInButton = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'signInButton'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.srs_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LandingActivity target = this.target;
        // A second unbind throws rather than passing silently; target is nulled before the fields
        // so the binding records it has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerButton = null;
        target.signInButton = null;
        target.progressBar = null;
    }
}
