/*
 * Abstract binding that holds four layout variables for subclasses: two LeakInfo values, a
 * HumidityInfo and a VisibilityViewModel. The constructor only forwards the component, root view
 * and observed-field count to ViewDataBinding.
 */
package com.albenix.sleepstyle.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.stories.stats.VisibilityViewModel;
import com.albenix.sleepstyle.stories.therapy.moredetail.HumidityInfo;
import com.albenix.sleepstyle.stories.therapy.moredetail.LeakInfo;

public abstract class MoreDetailBinding extends ViewDataBinding {

  protected LeakInfo mLeakInfo;

  protected LeakInfo mSecondLeakInfo;

  protected HumidityInfo mHumidityInfo;

  protected VisibilityViewModel mSleepStats;

  protected MoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
