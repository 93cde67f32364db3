/*
 * Assigns SleepFragment's chart container, chart option group, detail and calendar buttons, demo
 * label and two average lines from a root view, and nulls them on unbind. Each lookup is required,
 * so a missing id or a wrong view type stops construction. unbind may be called only once.
 */
package com.albenix.sleepstyle.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.view.widget.AutoFitTextView;
import com.albenix.sleepstyle.view.widget.AverageLineView;

public class SleepFragment_ViewBinding implements Unbinder {
  private SleepFragment target;

  /**
   * The custom widget types AutoFitTextView and AverageLineView are checked the same way as
   * platform views, so the layout must use exactly these classes or subclasses of them.
   */
  public SleepFragment_ViewBinding(SleepFragment target, View source) {
    this.target = target;

    target.chartContainer = Utils.findRequiredViewAsType(source, R.id.chart_container_ll, "field 'chartContainer'", LinearLayout.class);
    target.radioGroupChartOptions = Utils.findRequiredViewAsType(source, R.id.rgroup_chart_options, "field 'radioGroupChartOptions'", RadioGroup.class);
    target.btnMoreDetail = Utils.findRequiredViewAsType(source, R.id.btn_more_detail, "field 'btnMoreDetail'", AutoFitTextView.class);
    target.btnCalendar = Utils.findRequiredViewAsType(source, R.id.btn_calendar, "field 'btnCalendar'", ImageButton.class);
    target.demoTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_demo_tv, "field 'demoTv'", TextView.class);
    target.avgLineLeak = Utils.findRequiredViewAsType(source, R.id.avg_line_leak, "field 'avgLineLeak'", AverageLineView.class);
    // The field avgAhiLeak is bound to the avg_line_ahi id, not to the leak line bound just above
    // it.
    target.avgAhiLeak = Utils.findRequiredViewAsType(source, R.id.avg_line_ahi, "field 'avgAhiLeak'", AverageLineView.class);
  }

  @Override
  public void unbind() {
    SleepFragment target = this.target;
    // A repeated call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartContainer = null;
    target.radioGroupChartOptions = null;
    target.btnMoreDetail = null;
    target.btnCalendar = null;
    target.demoTv = null;
    target.avgLineLeak = null;
    target.avgAhiLeak = null;
  }
}
