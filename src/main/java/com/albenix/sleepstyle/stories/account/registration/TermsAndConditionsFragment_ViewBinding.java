/*
 * Connects TermsAndConditionsFragment to its WebView and error layout by view id, failing when
 * either view is missing or of the wrong type. unbind clears both fields and drops the target.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class TermsAndConditionsFragment_ViewBinding implements Unbinder {
  private TermsAndConditionsFragment target;

  public TermsAndConditionsFragment_ViewBinding(TermsAndConditionsFragment target, View source) {
    this.target = target;

    target.termsAndConditionsWebView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_web_view, "field 'termsAndConditionsWebView'", WebView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionsFragment target = this.target;
    // A second unbind fails here, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsAndConditionsWebView = null;
    target.errorLayout = null;
  }
}
