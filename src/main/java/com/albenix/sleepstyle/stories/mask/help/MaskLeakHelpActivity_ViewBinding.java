/*
 * Finds the activity's RecyclerView and MiniToolbar by id in the given root view and clears both
 * fields on unbind. A missing or mistyped view throws IllegalStateException during binding, and a
 * second unbind also throws.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.view.widget.MiniToolbar;

public class MaskLeakHelpActivity_ViewBinding implements Unbinder {
  private MaskLeakHelpActivity target;

  public MaskLeakHelpActivity_ViewBinding(MaskLeakHelpActivity target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_mask_leak_help_rv, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MiniToolbar.class);
  }

  @Override
  public void unbind() {
    MaskLeakHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
