/*
 * Wires the version TextView of SplashScreenActivity. The constructor finds the required view by
 * id in the source view and assigns it to the activity's field, and unbind later sets that field
 * back to null.
 */
package com.albenix.sleepstyle.stories.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
    private SplashScreenActivity target;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
        this.target = target;

        target.versionTv = Utils.findRequiredViewAsType(source, R.id.splashscreen_version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashScreenActivity target = this.target;
        if (target == null) {
            // target is nulled by the first unbind, so a second call throws instead of clearing
            // twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.versionTv = null;
    }
}
