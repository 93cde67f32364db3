/*
 * Abstract ViewDataBinding with no members of its own; subclasses such as RelativeContainerBinding
 * pass the component, root view and observed-field count straight through it.
 */
package com.albenix.sleepstyle.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRootBinding extends ViewDataBinding {

  protected AbstractRootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
