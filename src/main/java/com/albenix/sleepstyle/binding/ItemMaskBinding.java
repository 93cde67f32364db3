package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.generated.callback.ClickDispatcher;
import com.albenix.sleepstyle.stories.mask.editor.MaskTypeClickListener;
import com.albenix.sleepstyle.stories.mask.editor.MaskTypeItem;

/**
 * Dirty bits: 0x1 the item was replaced or all of it changed, 0x2 the listener, 0x4 selected (field 64),
 * 0x8 full rebind.
 */
public class ItemMaskBinding extends MaskItemBinding implements ClickDispatcher.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout rootLayout;

  private final ImageView iconImage;

  private final TextView nameText;

  private final TextView descriptionText;

  private final RadioButton selectedMark;

  // the row's click; the listener and item are read at click time
  private final View.OnClickListener rowClick;

  private long mDirtyFlags = -1L;

  public ItemMaskBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemMaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 observes the item.
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconImage = (ImageView) bindings[1];
    this.iconImage.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.descriptionText = (TextView) bindings[3];
    this.descriptionText.setTag(null);
    this.selectedMark = (RadioButton) bindings[4];
    this.selectedMark.setTag(null);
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
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (51 == variableId) {
      setItem((MaskTypeItem) variable);
    } else if (32 == variableId) {
      setListener((MaskTypeClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((MaskTypeItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(MaskTypeItem item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 64) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItem(MaskTypeItem item) {
    updateRegistration(0, item);
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setListener(MaskTypeClickListener listener) {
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
    MaskTypeClickListener listener = mListener;
    if (listener != null) {
      listener.onItemClick(callbackArg_0, mItem);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MaskTypeItem item = mItem;
    String itemTitle = null;
    String itemDescription = null;
    String itemImagePath = null;
    boolean itemSelected = false;

    if ((dirtyFlags & 0x9L) != 0 && item != null) {
      itemTitle = item.getTitle();
      itemDescription = item.getDescription();
      itemImagePath = item.getImagePath();
    }
    if ((dirtyFlags & 0xdL) != 0 && item != null) {
      itemSelected = item.isSelected();
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.rootLayout.setOnClickListener(rowClick);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ImageBindings.loadImage(this.iconImage, itemImagePath, false);
      TextViewBindingAdapter.setText(this.nameText, itemTitle);
      TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.selectedMark.setChecked(itemSelected);
    }
  }
}
