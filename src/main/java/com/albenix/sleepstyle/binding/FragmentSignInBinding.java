package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.generated.callback.ClickDispatcher;
import com.albenix.sleepstyle.stories.account.PasswordResetViewModel;
import com.albenix.sleepstyle.stories.account.ViewCallback;

/**
 * Binds the sign-in form. Dirty bits: 0x1 the model was replaced or all of it changed, 0x2 the callback,
 * 0x4 label (field 74), 0x8 hint (57), 0x10 visible (26), 0x20 showMessage (28), 0x40 showButton (62),
 * 0x80 full rebind.
 */
public class FragmentSignInBinding extends LoginBinding implements ClickDispatcher.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ProgressBar progressBar;

  private final TextView errorText;

  private final TextView helpText;

  // the help link; the callback is read at click time
  private final View.OnClickListener helpClick;

  // two-way bindings: copy the typed text back into the form state
  private InverseBindingListener usernameEditChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(usernameEdit);
      PasswordResetViewModel model = mModel;
      if (model != null) {
        model.setLabel(text);
      }
    }
  };

  private InverseBindingListener passwordEditChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(passwordEdit);
      PasswordResetViewModel model = mModel;
      if (model != null) {
        model.setHint(text);
      }
    }
  };

  private long mDirtyFlags = -1L;

  public FragmentSignInBinding(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root at 0 and the bound views 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 observes the form state.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[0]
        , (EditText) bindings[3]
        , (EditText) bindings[2]
        );
    this.container.setTag(null);
    this.progressBar = (ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.usernameEdit.setTag(null);
    this.passwordEdit.setTag(null);
    this.errorText = (TextView) bindings[4];
    this.errorText.setTag(null);
    this.helpText = (TextView) bindings[5];
    this.helpText.setTag(null);
    setRootTag(root);
    helpClick = new ClickDispatcher(this, 1);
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
      // 0x80 is in every mask and alone attaches the watchers and the click listener.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (51 == variableId) {
      setModel((PasswordResetViewModel) variable);
    } else if (32 == variableId) {
      setCallback((ViewCallback) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((PasswordResetViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModel(PasswordResetViewModel model, int fieldId) {
    long bit;
    switch (fieldId) {
      case 0: bit = 0x1L; break;
      case 74: bit = 0x4L; break;
      case 57: bit = 0x8L; break;
      case 26: bit = 0x10L; break;
      case 28: bit = 0x20L; break;
      case 62: bit = 0x40L; break;
      default: return false;
    }
    synchronized(this) {
      mDirtyFlags |= bit;
    }
    return true;
  }

  @Override
  public void setModel(PasswordResetViewModel model) {
    updateRegistration(0, model);
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setCallback(ViewCallback callback) {
    // No view reads 0x2: the help link asks for the callback when it is clicked.
    this.mCallback = callback;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    ViewCallback callback = mCallback;
    if (callback != null) {
      callback.onClick(callbackArg_0);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PasswordResetViewModel model = mModel;
    String modelLabel = null;
    String modelHint = null;
    boolean modelVisible = false;
    int errorVisibility = View.GONE;
    int progressVisibility = View.GONE;

    if ((dirtyFlags & 0xfdL) != 0 && model != null) {
      if ((dirtyFlags & 0x85L) != 0) {
        modelLabel = model.getLabel();
      }
      if ((dirtyFlags & 0x89L) != 0) {
        modelHint = model.getHint();
      }
      if ((dirtyFlags & 0x91L) != 0) {
        modelVisible = model.isVisible();
      }
      if ((dirtyFlags & 0xa1L) != 0) {
        errorVisibility = model.isShowMessage() ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0xc1L) != 0) {
        progressVisibility = model.isShowButton() ? View.VISIBLE : View.GONE;
      }
    }
    if ((dirtyFlags & 0x80L) != 0) {
      this.helpText.setOnClickListener(helpClick);
      TextViewBindingAdapter.setTextWatcher(this.usernameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameEditChanged);
      TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordEditChanged);
    }
    if ((dirtyFlags & 0x85L) != 0) {
      TextViewBindingAdapter.setText(this.usernameEdit, modelLabel);
    }
    if ((dirtyFlags & 0x89L) != 0) {
      TextViewBindingAdapter.setText(this.passwordEdit, modelHint);
    }
    // the fields can be edited only while the form is shown
    if ((dirtyFlags & 0x91L) != 0) {
      this.usernameEdit.setEnabled(modelVisible);
      this.passwordEdit.setEnabled(modelVisible);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
      this.errorText.setVisibility(errorVisibility);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      this.progressBar.setVisibility(progressVisibility);
    }
  }
}
