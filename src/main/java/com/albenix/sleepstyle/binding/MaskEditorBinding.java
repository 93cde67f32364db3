package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.base.StoryViewState;
import com.albenix.sleepstyle.view.utils.SelectionListener;

/**
 * Base type for the fragment_mask_selector layout: a title, a progress bar and the list whose adapter the
 * listener makes.
 */
public abstract class MaskEditorBinding extends ViewDataBinding {

  protected StoryViewState mState;

  protected SelectionListener mListener;

  protected MaskEditorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setState(StoryViewState state);

  public abstract void setListener(SelectionListener listener);

  /**
   * The mask type screen's name for setState.
   */
  public void setViewState(StoryViewState state) {
    setState(state);
  }

  /**
   * Inflated without a parent with the default binding component; the caller attaches the root.
   */
  public static MaskEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaskEditorBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (MaskEditorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mask_selector, null, false, bindingComponent);
  }
}
