package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.mask.editor.MaskTypeClickListener;
import com.albenix.sleepstyle.stories.mask.editor.MaskTypeItem;

/**
 * Base type for one item_mask row: a mask with its picture, and a mark while it is the chosen one.
 */
public abstract class MaskItemBinding extends ViewDataBinding {

  protected MaskTypeItem mItem;

  protected MaskTypeClickListener mListener;

  protected MaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(MaskTypeItem item);

  public abstract void setListener(MaskTypeClickListener listener);

  /**
   * Inflated without a parent with the default binding component; the caller attaches the root.
   */
  public static MaskItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the layout params of root, attached only on request, with the default binding component. */
  public static MaskItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (MaskItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mask, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaskItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (MaskItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mask, null, false, bindingComponent);
  }
}
