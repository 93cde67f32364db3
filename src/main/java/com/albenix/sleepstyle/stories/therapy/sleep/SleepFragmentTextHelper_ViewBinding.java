/*
 * Fills the view fields of a SleepFragmentTextHelper from a root view, and empties them again on
 * unbind. The constructor resolves each id with Utils.findRequiredViewAsType. A layout that lacks
 * any of these ids, or holds a different view type under one, makes construction fail instead of
 * leaving a null field. The binding keeps its target until unbind, which may run only once, and
 * the helper may use its view fields only between those two calls.
 */
package com.albenix.sleepstyle.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class SleepFragmentTextHelper_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks this binding as spent.
   */
  private SleepFragmentTextHelper target;

  /**
   * source must be the inflated layout that contains every id below, since each lookup searches
   * its subtree; the quoted string only names the field in the failure message.
   */
  public SleepFragmentTextHelper_ViewBinding(SleepFragmentTextHelper target, View source) {
    this.target = target;

    target.leakConditionTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_leak_condition_tv, "field 'leakConditionTv'", TextView.class);
    target.leakNoDataTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_leak_no_data_tv, "field 'leakNoDataTv'", TextView.class);
    target.ahiValueTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_ahi_value_tv, "field 'ahiValueTv'", TextView.class);
    target.ahiSuffixTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_ahi_suffix_tv, "field 'ahiSuffixTv'", TextView.class);
    target.ahiNoDataTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_ahi_no_data_tv, "field 'ahiNoDataTv'", TextView.class);
    // The same handle title id is also bound by SlidingDrawerViewHelper_ViewBinding, so both
    // helpers hold the same TextView when they are bound to the same root.
    target.sleepHoursTitleTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_handle_title_tv, "field 'sleepHoursTitleTv'", TextView.class);
    target.sleepHoursValueTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_value_tv, "field 'sleepHoursValueTv'", TextView.class);
    // This is an ImageView rather than a TextView, and a view of another type under this id fails
    // the type check.
    target.sleepHoursValueIv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_hours_slider_value_dottedline_iv, "field 'sleepHoursValueIv'", ImageView.class);
    target.sleepHoursFromLabelTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_from_label_tv, "field 'sleepHoursFromLabelTv'", TextView.class);
    target.sleepHoursFromValueTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_from_value_tv, "field 'sleepHoursFromValueTv'", TextView.class);
    target.sleepHoursToLabelTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_to_label_tv, "field 'sleepHoursToLabelTv'", TextView.class);
    target.sleepHoursToValueTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_to_value_tv, "field 'sleepHoursToValueTv'", TextView.class);
    target.sleepHoursNoDataTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_no_data_tv, "field 'sleepHoursNoDataTv'", TextView.class);
    target.sleepHoursNoDataIv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_hours_slider_no_data_dottedline_iv, "field 'sleepHoursNoDataIv'", ImageView.class);
    target.sleepHoursNoDataDescriptionTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_no_data_description_tv, "field 'sleepHoursNoDataDescriptionTv'", TextView.class);
    target.leakDetailTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_leak_detail_tv, "field 'leakDetailTv'", TextView.class);
    target.ahiDetailTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_ahi_detail_tv, "field 'ahiDetailTv'", TextView.class);
    target.sleepHoursDetailTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_detail_tv, "field 'sleepHoursDetailTv'", TextView.class);
    target.bottomYearTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_bottom_year_tv, "field 'bottomYearTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepFragmentTextHelper target = this.target;
    // A second unbind throws here, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the helper even though
    // the helper object lives on.
    this.target = null;

    // Dropping every view reference means the helper must not touch these fields after unbind, or
    // it meets null.
    target.leakConditionTv = null;
    target.leakNoDataTv = null;
    target.ahiValueTv = null;
    target.ahiSuffixTv = null;
    target.ahiNoDataTv = null;
    target.sleepHoursTitleTv = null;
    target.sleepHoursValueTv = null;
    target.sleepHoursValueIv = null;
    target.sleepHoursFromLabelTv = null;
    target.sleepHoursFromValueTv = null;
    target.sleepHoursToLabelTv = null;
    target.sleepHoursToValueTv = null;
    target.sleepHoursNoDataTv = null;
    target.sleepHoursNoDataIv = null;
    target.sleepHoursNoDataDescriptionTv = null;
    target.leakDetailTv = null;
    target.ahiDetailTv = null;
    target.sleepHoursDetailTv = null;
    target.bottomYearTv = null;
  }
}
