/*
 * Builds an explanatory location dialog with a single OK button for a fragment. However the dialog
 * is dismissed, its dismiss listener makes the fragment request coarse and fine location together
 * under request code 2. The fragment's permission result callback then receives the answer under
 * that code.
 */
package com.albenix.sleepstyle.ui.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.albenix.sleepstyle.R;

import androidx.fragment.app.Fragment;

public class CoarseLocationDialog {
  /**
   * The fragment's permission result handling must check for this value.
   */
  private static final int PERMISSION_LOCATION_REQUEST_CODE = 2;

  private AlertDialog.Builder createBuilder(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setIcon(R.mipmap.ic_ss_background_alpha);
    builder.setTitle(R.string.coarse_location_dialog_title);
    builder.setMessage(R.string.coarse_location_dialog_message);
    builder.setPositiveButton(android.R.string.ok, null);
    return builder;
  }

  private DialogInterface.OnDismissListener createDismissListener(final Fragment fragment) {
    return new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        fragment.requestPermissions(
            new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION },
            PERMISSION_LOCATION_REQUEST_CODE);
      }
    };
  }

  public final AlertDialog create(Fragment fragment) {
    // Uses the fragment's activity as the dialog context, so the fragment needs to be attached
    // when create is called.
    AlertDialog.Builder builder = createBuilder(fragment.getActivity());
    builder.setOnDismissListener(createDismissListener(fragment));
    return builder.create();
  }
}
