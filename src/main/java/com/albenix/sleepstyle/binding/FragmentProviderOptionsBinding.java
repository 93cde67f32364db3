package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.stories.about.toggle.SwitchChangeListener;
import com.albenix.sleepstyle.stories.stats.VisibilityViewModel;
import com.albenix.sleepstyle.ui.binding.CompoundButtonBindings;

/**
 * Dirty bits: 0x1 the view model was replaced or all of it changed, 0x2 the listener, 0x4 visible
 * (field 14), 0x8 full rebind.
 */
public class FragmentProviderOptionsBinding extends ViewToggleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout rootLayout;

  private final CompoundButton toggleSwitch;

  private long mDirtyFlags = -1L;

  public FragmentProviderOptionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentProviderOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 observes the view model.
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toggleSwitch = (CompoundButton) bindings[1];
    this.toggleSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (51 == variableId) {
      setViewModel((VisibilityViewModel) variable);
    } else if (32 == variableId) {
      setListener((SwitchChangeListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 14) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(VisibilityViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setListener(SwitchChangeListener listener) {
    this.mListener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VisibilityViewModel viewModel = mViewModel;
    SwitchChangeListener listener = mListener;
    // The check is written before a new listener is attached, so the first pass does not report it as
    // a user's change; an unchanged value is not written at all.
    if ((dirtyFlags & 0xdL) != 0) {
      boolean viewModelVisible = viewModel != null && viewModel.isVisible();
      if (this.toggleSwitch.isChecked() != viewModelVisible) {
        this.toggleSwitch.setChecked(viewModelVisible);
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      CompoundButtonBindings.bindCheckedListener(this.toggleSwitch, listener);
    }
  }
}
