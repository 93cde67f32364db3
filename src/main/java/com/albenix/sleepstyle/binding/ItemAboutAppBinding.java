package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.generated.callback.ClickDispatcher;
import com.albenix.sleepstyle.stories.about.LinkClickListener;
import com.albenix.sleepstyle.stories.about.LinkItem;

/**
 * Dirty bits: 0x1 the item was replaced or all of it changed, 0x2 the listener, 0x4 full rebind.
 */
public class ItemAboutAppBinding extends ViewAboutItemBinding implements ClickDispatcher.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final TextView titleText;

  // the row's click; the listener and item are read at click time
  private final View.OnClickListener rowClick;

  private long mDirtyFlags = -1L;

  public ItemAboutAppBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemAboutAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 observes the item.
    super(bindingComponent, root, 1);
    this.titleText = (TextView) bindings[0];
    this.titleText.setTag(null);
    setRootTag(root);
    rowClick = new ClickDispatcher(this, 1);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (51 == variableId) {
      setItem((LinkItem) variable);
    } else if (32 == variableId) {
      setListener((LinkClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItem(LinkItem item) {
    updateRegistration(0, item);
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setListener(LinkClickListener listener) {
    // No view reads 0x2: the row asks for the listener when it is clicked.
    this.mListener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    LinkClickListener listener = mListener;
    if (listener != null) {
      listener.onLinkClick(callbackArg_0, mItem);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LinkItem item = mItem;
    if ((dirtyFlags & 0x4L) != 0) {
      this.titleText.setOnClickListener(rowClick);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, item != null ? item.getTitle() : null);
    }
  }
}
