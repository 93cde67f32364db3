package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.stories.base.StoryViewState;
import com.albenix.sleepstyle.view.utils.SelectionListener;

/**
 * Dirty bits: 0x1 the state was replaced or all of it changed, 0x2 the listener, 0x4 selected (field 9),
 * 0x8 full rebind.
 */
public class FragmentMaskSelectorBinding extends MaskEditorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout rootLayout;

  private final TextView titleText;

  private final ProgressBar progressBar;

  private final RecyclerView list;

  private long mDirtyFlags = -1L;

  public FragmentMaskSelectorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentMaskSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 observes the state.
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.progressBar = (ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.list = (RecyclerView) bindings[3];
    this.list.setTag(null);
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
      setState((StoryViewState) variable);
    } else if (32 == variableId) {
      setListener((SelectionListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeState((StoryViewState) object, fieldId);
    }
    return false;
  }

  private boolean onChangeState(StoryViewState state, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 9) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setState(StoryViewState state) {
    updateRegistration(0, state);
    this.mState = state;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setListener(SelectionListener listener) {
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
    StoryViewState state = mState;
    SelectionListener listener = mListener;
    String stateTitle = null;
    // the progress bar shows while the state is selected, i.e. while a save runs
    int progressVisibility = View.GONE;

    if ((dirtyFlags & 0x9L) != 0 && state != null) {
      stateTitle = state.getTitle();
    }
    if ((dirtyFlags & 0xdL) != 0 && state != null && state.isSelected()) {
      progressVisibility = View.VISIBLE;
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, stateTitle);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.progressBar.setVisibility(progressVisibility);
    }
    // A new listener makes a new adapter for the list.
    if ((dirtyFlags & 0xaL) != 0 && listener != null) {
      RecyclerViewBinder.bindAdapter(this.list, listener);
    }
  }
}
