/*
 * Concrete binding for item_mask_type that shows a MaskTypeItem's title, description and image,
 * and routes clicks on the item row to a MaskTypeClickListener. Setters and item change
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings later clears those
 * bits and refreshes only the views whose bits were set. The item is observed through local field
 * 0, so its property changes reach onChangeItem, while the listener is only read when a click
 * happens.
 */
package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.generated.callback.ClickDispatcher;
import com.albenix.sleepstyle.stories.mask.editor.MaskTypeClickListener;
import com.albenix.sleepstyle.stories.mask.editor.MaskTypeItem;

public class MaskTypeBindingImpl extends MaskTypeBinding implements ClickDispatcher.ClickCallback  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final RelativeLayout rootLayout;

  private final LinearLayout itemLayout;

  private final TextView nameText;

  private final TextView descriptionText;

  private final ImageView iconImage;

  // variables
  private final View.OnClickListener clickCallback;

  public MaskTypeBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    // Maps 5 views from the inflated root, indices 0 to 4, with no includes and no extra ids; the
    // private constructor casts them in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MaskTypeBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // 1 is the count of observable local fields; only the item, in slot 0, is ever registered.
    super(bindingComponent, root, 1
        );
    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    itemLayout = (LinearLayout) bindings[1];
    itemLayout.setTag(null);
    nameText = (TextView) bindings[2];
    nameText.setTag(null);
    descriptionText = (TextView) bindings[3];
    descriptionText.setTag(null);
    iconImage = (ImageView) bindings[4];
    iconImage.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new ClickDispatcher(this, 1);
    // Replaces the all-ones start value with just the full-refresh bit 0x20, so the first
    // executeBindings attaches the click listener and fills every view.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 51 is the item and 32 the listener; any other id returns false and changes
    // nothing.
    if (51 == variableId) {
      setItem((MaskTypeItem) variable);
    } else {
      if (32 != variableId) {
        return false;
      }
      setListener((MaskTypeClickListener) variable);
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
  /**
   * Maps the item's change ids to dirty bits: 0 (whole object) to 0x1, 52 to 0x4, 17 to 0x8 and 38
   * to 0x10. Unknown ids return false and trigger no rebind.
   */
  private boolean onChangeItem(MaskTypeItem ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 52) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 38) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setListener(final MaskTypeClickListener listener) {
        this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  @Override
  public void setItem(final MaskTypeItem ViewModel) {
    // Moves the local field 0 observation to the new item so its change notifications arrive here;
    // bit 0x1 then refreshes all three item-backed views.
    updateRegistration(0, ViewModel);
        this.itemViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public final void onClick(final int callbackArg_0, final View callbackArg_1) {
    // Reads both fields at click time, so a listener set after binding is still used. A null
    // listener drops the click, while a null item is passed through.
    final MaskTypeItem item = itemViewModel;
    final MaskTypeClickListener listener = this.listener;
    final boolean listenerNotNull = (listener) != (null);

    if (listenerNotNull) {
        listener.onItemClick(callbackArg_1, item);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MaskTypeItem item = itemViewModel;
    String itemDescription = null;
    String itemImagePath = null;
    String itemTitle = null;

    // 0x3d covers every bit except the listener bit 0x2, so a listener-only change reads nothing
    // from the item. Each getter runs only when its own mask matches: title for 0x25 (item, field
    // 52, full refresh), image path for 0x31 (field 38), description for 0x29 (field 17).
    if ((dirtyFlags & 0x3dL) != 0) {

        if ((dirtyFlags & 0x25L) != 0) {

                if (item != null) {
                  itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (item != null) {
                  itemImagePath = item.getImagePath();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (item != null) {
                  itemDescription = item.getDescription();
                }
        }
    }
    // Only a full refresh attaches the click listener; it is a fixed object built in the
    // constructor, so a later item or listener change does not need it again.
    if ((dirtyFlags & 0x20L) != 0) {
        this.itemLayout.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x25L) != 0) {
        TextViewBindingAdapter.setText(this.nameText, itemTitle);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // With a null item every value stays null, and null is what reaches the text and image
        // setters.
        com.albenix.sleepstyle.binding.ImageBindings.loadImage(this.iconImage, itemImagePath, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
