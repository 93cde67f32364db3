/*
 * Abstract data-binding class for the item_mask_type layout: a concrete subclass fills the
 * protected MaskTypeClickListener and MaskTypeItem fields through the abstract setters and reads
 * them when binding views. The static inflate overloads all end in ViewDataBinding.inflateInternal
 * with that layout, differing only in parent, attach flag and binding component.
 */
package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.mask.editor.MaskTypeClickListener;
import com.albenix.sleepstyle.stories.mask.editor.MaskTypeItem;

public abstract class MaskTypeBinding extends ViewDataBinding {
  protected MaskTypeClickListener listener;

  protected MaskTypeItem itemViewModel;

  protected MaskTypeBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(final MaskTypeClickListener listener);

  public abstract void setItem(final MaskTypeItem itemViewModel);

  /**
   * Uses the default binding component and attaches to no parent, so the returned root has no
   * parent layout params.
   */
  public static MaskTypeBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the layout params of root, attached only on request, with the default binding component. */
  public static MaskTypeBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return (MaskTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mask_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaskTypeBinding inflate(final LayoutInflater inflater,
      final Object bindingComponent) {
    // Passes no parent and false for attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return (MaskTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mask_type, null, false, bindingComponent);
  }
}
