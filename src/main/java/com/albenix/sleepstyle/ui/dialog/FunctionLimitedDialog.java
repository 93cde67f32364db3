/*
 * Builds an informational dialog with a title, an icon, a message and an OK button, and hands it
 * the caller's dismiss listener so the caller can act once the dialog closes.
 */
package com.albenix.sleepstyle.ui.dialog;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import com.albenix.sleepstyle.R;

public class FunctionLimitedDialog {

  private final Context context;

  public FunctionLimitedDialog(Context context) {
    // Rejects an Application context with IllegalArgumentException, so callers must pass some
    // other context, such as an Activity.
    if (context instanceof Application) {
      throw new IllegalArgumentException();
    }
    this.context = context;
  }

  public final AlertDialog create(DialogInterface.OnDismissListener dismissListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.func_limited_dialog_title);
    builder.setIcon(R.mipmap.ic_ss_background_alpha);
    builder.setMessage(R.string.func_limited_dialog_message);
    builder.setPositiveButton(android.R.string.ok, null);
    builder.setOnDismissListener(dismissListener);
    return builder.create();
  }
}
