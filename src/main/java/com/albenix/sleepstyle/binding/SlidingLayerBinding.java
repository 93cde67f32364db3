/*
 * Abstract base for a binding over three SlidingLayerView layers grouped in a
 * SlidingLayerViewGroup, as SleepFragmentBinding uses it. The constructor receives each layer's
 * handle, content and text views along with the layers themselves. It forwards the component, root
 * and observed-field count to ViewDataBinding and keeps the layers and their group as public final
 * fields.
 */
package com.albenix.sleepstyle.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.view.widget.AutoFitTextView;
import com.albenix.sleepstyle.view.widget.SlidingLayerView;
import com.albenix.sleepstyle.view.widget.SlidingLayerViewGroup;

public abstract class SlidingLayerBinding extends ViewDataBinding {

  /**
   * The layers are public so that SleepFragmentBinding's click handler and outside callers can
   * reach them directly; onClick toggles these three.
   */
  public final SlidingLayerView ahiLayer;

  /**
   * In SleepFragmentBinding this is slot 0, the root view of the layout.
   */
  public final SlidingLayerViewGroup layerGroup;

  public final SlidingLayerView leakLayer;

  public final SlidingLayerView therapyLayer;

  protected SlidingLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ahiContent, ConstraintLayout ahiHandle, SlidingLayerView ahiLayer,
      SlidingLayerViewGroup layerGroup, LinearLayout leakContent, ConstraintLayout leakHandle,
      SlidingLayerView leakLayer, LinearLayout sleepContent, AutoFitTextView sleepFragmentAhiDetailTv,
      TextView sleepFragmentAhiHandleTitleTv, TextView sleepFragmentAhiNoDataTv,
      AutoFitTextView sleepFragmentAhiSuffixTv, AutoFitTextView sleepFragmentAhiValueTv,
      ImageView sleepFragmentHoursSliderNoDataDottedlineIv,
      ImageView sleepFragmentHoursSliderValueDottedlineIv,
      TextView sleepFragmentLeakConditionTv, AutoFitTextView sleepFragmentLeakDetailTv,
      TextView sleepFragmentLeakHandleTitleTv, ImageButton sleepFragmentLeakMoreDetailPlusIb,
      TextView sleepFragmentLeakNoDataTv, TextView sleepFragmentNoDataDescriptionTv,
      AutoFitTextView sleepFragmentSleephoursDetailTv, TextView sleepFragmentSleephoursFromLabelTv,
      TextView sleepFragmentSleephoursFromValueTv, TextView sleepFragmentSleephoursHandleTitleTv,
      TextView sleepFragmentSleephoursNoDataTv, TextView sleepFragmentSleephoursToLabelTv,
      TextView sleepFragmentSleephoursToValueTv, AutoFitTextView sleepFragmentSleephoursValueTv,
      ConstraintLayout sleepHandle, SlidingLayerView therapyLayer) {
    // Of the views passed in, only the three layers and the group are stored as fields; the
    // handle, content and text views are not kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.ahiLayer = ahiLayer;
    this.layerGroup = layerGroup;
    this.leakLayer = leakLayer;
    this.therapyLayer = therapyLayer;
  }
}
