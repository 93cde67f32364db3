/*
 * Creates a fresh AlertDialog.Builder on each get(), bound to the context given at construction,
 * so callers never share builder state.
 */
package com.albenix.sleepstyle.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import javax.inject.Provider;

public class AlertDialogBuilderProvider implements Provider<AlertDialog.Builder> {
  private final Context context;

  public AlertDialogBuilderProvider(Context context) {
    this.context = context;
  }

  @Override public AlertDialog.Builder get() {
    return new AlertDialog.Builder(context);
  }
}
