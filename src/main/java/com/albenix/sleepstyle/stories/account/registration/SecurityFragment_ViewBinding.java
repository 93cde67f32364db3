/*
 * Connects SecurityFragment to its three edit fields by view id, failing when a required view is
 * absent or of the wrong type. unbind clears those fields and drops the target, so the binding can
 * be cleared only once.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class SecurityFragment_ViewBinding implements Unbinder {
  private SecurityFragment target;

  public SecurityFragment_ViewBinding(SecurityFragment target, View source) {
    this.target = target;

    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.security_email_edittext, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.security_password_edittext, "field 'passwordEditText'", EditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.security_password_confirm_edittext, "field 'confirmPasswordEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    SecurityFragment target = this.target;
    // A second unbind fails here, since the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
  }
}
