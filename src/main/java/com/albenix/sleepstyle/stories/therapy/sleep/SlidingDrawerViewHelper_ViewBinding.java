/*
 * Assigns the six annotated fields of SlidingDrawerViewHelper from a root view and nulls them on
 * unbind. It serves as the Unbinder that the helper keeps from ButterKnife.bind. Every id is
 * required, so a layout lacking one makes the helper's constructor fail before its own child
 * lookups run.
 */
package com.albenix.sleepstyle.stories.therapy.sleep;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class SlidingDrawerViewHelper_ViewBinding implements Unbinder {
  private SlidingDrawerViewHelper target;

  /**
   * The three layer fields are typed as plain ViewGroup, so any container layout under those ids
   * passes the check.
   */
  public SlidingDrawerViewHelper_ViewBinding(SlidingDrawerViewHelper target, View source) {
    this.target = target;

    target.ahiSd = Utils.findRequiredViewAsType(source, R.id.ahi_layer, "field 'ahiSd'", ViewGroup.class);
    target.sleepHoursSd = Utils.findRequiredViewAsType(source, R.id.therapy_layer, "field 'sleepHoursSd'", ViewGroup.class);
    target.leakSd = Utils.findRequiredViewAsType(source, R.id.leak_layer, "field 'leakSd'", ViewGroup.class);
    target.leakHandleTitleTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_leak_handle_title_tv, "field 'leakHandleTitleTv'", TextView.class);
    // This is the same id as sleepHoursTitleTv in SleepFragmentTextHelper_ViewBinding.
    target.sleepHoursHandleTitleTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_handle_title_tv, "field 'sleepHoursHandleTitleTv'", TextView.class);
    target.leakMoreDetailIb = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_leak_more_detail_plus_ib, "field 'leakMoreDetailIb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SlidingDrawerViewHelper target = this.target;
    // Repeat calls throw, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ahiSd = null;
    target.sleepHoursSd = null;
    target.leakSd = null;
    target.leakHandleTitleTv = null;
    target.sleepHoursHandleTitleTv = null;
    target.leakMoreDetailIb = null;
  }
}
