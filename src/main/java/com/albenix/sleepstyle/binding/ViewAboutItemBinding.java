package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.about.LinkClickListener;
import com.albenix.sleepstyle.stories.about.LinkItem;

/**
 * Base type for one item_about_app row: the title of a link that opens its page when tapped.
 */
public abstract class ViewAboutItemBinding extends ViewDataBinding {

  protected LinkItem mItem;

  protected LinkClickListener mListener;

  protected ViewAboutItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(LinkItem item);

  public abstract void setListener(LinkClickListener listener);

  /**
   * Inflated without a parent with the default binding component; the caller attaches the root.
   */
  public static ViewAboutItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the layout params of root, attached only on request, with the default binding component. */
  public static ViewAboutItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (ViewAboutItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_about_app, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAboutItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (ViewAboutItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_about_app, null, false, bindingComponent);
  }
}
