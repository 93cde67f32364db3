/*
 * Holds the typed views of a chart-options layout for a binding subclass. The constructor receives
 * eight views from the subclass but keeps only btnMoreDetail and focusView as fields; the other
 * six arguments are accepted and not stored.
 */
package com.albenix.sleepstyle.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.view.widget.FocusView;

public abstract class ChartOptionsBinding extends ViewDataBinding {
  public final RadioButton btnMoreDetail;

  public final FocusView focusView;

  protected ChartOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnCalendar, RadioButton btnDay, RadioButton btnMonth, RadioButton btnMoreDetail,
      RadioButton btnWeek, LinearLayout dummy, FocusView focusView, RadioGroup rgroupChartOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMoreDetail = btnMoreDetail;
    this.focusView = focusView;
  }
}
