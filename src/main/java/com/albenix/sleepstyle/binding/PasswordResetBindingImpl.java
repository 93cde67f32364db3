/*
 * Concrete binding for fragment_password_reset that keeps a PasswordResetViewModel and the
 * screen's views in step in both directions. View model change notifications and the setters set
 * bits in mDirtyFlags. executeBindings clears them, calls only the getters whose bits are set, and
 * pushes the values into the text field, progress bar, view animator, error layout, message text
 * and submit button. Edits to the text field flow back through passwordEditTextAttrChanged into
 * setEmail, and button clicks go through a reused OnClickListenerImpl to the ViewCallback.
 */
package com.albenix.sleepstyle.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.stories.account.PasswordResetViewModel;
import com.albenix.sleepstyle.stories.account.ViewCallback;
import com.albenix.sleepstyle.ui.binding.ViewAnimatorBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordResetBindingImpl extends PasswordResetBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final RelativeLayout rootLayout;

  private final ProgressBar progressBar;

  private final Button submitButton;

  private final ViewAnimator animator;

  private final TextInputLayout passwordLayout;

  private final TextView messageText;

  // variables
  private OnClickListenerImpl mCallback;

  // writes the edited text back into the view model
  private InverseBindingListener passwordEditTextAttrChanged = new InverseBindingListener() {
    // Runs on each edit once the text watcher is attached. It writes the field's current text to
    // whichever view model is bound at that moment, and does nothing while none is set.
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(PasswordResetBindingImpl.this.passwordEditText);
      PasswordResetViewModel viewModel = PasswordResetBindingImpl.this.viewModel;
      if (viewModel != null) {
        viewModel.setEmail(text);
      }
    }
  };

  public PasswordResetBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    // Maps 7 views with no includes and no extra ids; index 4 is the text field handed to the
    // parent constructor, and the others are cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PasswordResetBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextInputEditText) bindings[4]
        );
    passwordEditText.setTag(null);
    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    progressBar = (ProgressBar) bindings[1];
    progressBar.setTag(null);
    animator = (ViewAnimator) bindings[2];
    animator.setTag(null);
    passwordLayout = (TextInputLayout) bindings[3];
    passwordLayout.setTag(null);
    messageText = (TextView) bindings[5];
    messageText.setTag(null);
    submitButton = (Button) bindings[6];
    submitButton.setTag(null);
    setRootTag(root);
    // Leaves only the full-refresh bit 0x80, which the first executeBindings needs in order to
    // attach the text watcher.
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
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 32 is the listener and 3 the view model; any other id returns false.
    if (32 == variableId) {
      setListener((ViewCallback) variable);
    } else {
      if (3 != variableId) {
        return false;
      }
      setViewModel((PasswordResetViewModel) variable);
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((PasswordResetViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Bits: 0x1 for the whole view model or a new instance, 0x4 field 26, 0x8 field 70, 0x10 field
   * 25, 0x20 field 23, 0x40 field 36; any other field id returns false and schedules no rebind.
   */
  private boolean onChangeViewModel(PasswordResetViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 26) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 70) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 25) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 23) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == 36) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setListener(final ViewCallback listener) {
        this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  @Override
  public void setViewModel(final PasswordResetViewModel ViewModel) {
    // Moves the local field 0 observation to the new view model, so change notifications from the
    // previous one stop reaching onChangeViewModel.
    updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ViewCallback listener = this.listener;
    PasswordResetViewModel viewModel = this.viewModel;
    View.OnClickListener submitButtonOnClick;
    // The click wrapper is built once and reused. It is refreshed only when the listener bit 0x2
    // or a full refresh is set, and a null listener leaves submitButtonOnClick null.
    if ((dirtyFlags & 0x82L) != 0 && listener != null) {
        OnClickListenerImpl callback = mCallback;
        if (callback == null) {
            callback = new OnClickListenerImpl();
            mCallback = callback;
        }
        submitButtonOnClick = callback.setListener(listener);
    } else {
        submitButtonOnClick = null;
    }
    String viewModelEmail;
    CharSequence viewModelErrorMessage;
    int ProgressBarVisibility;
    boolean PasswordLayoutErrorEnabled;
    boolean viewModelVisible;
    int animatorAndroidDisplayedChild;
    String viewModelEmailSentMessage;

    // 0xfd is every bit except the listener bit. Each value is read only when its mask matches:
    // email 0xa1 (field 23), visible 0x85 (field 26), loading 0x89 (field 70), sent message 0xc1
    // (field 36), error 0x91 (field 25); every mask also holds 0x1 and 0x80.
    if ((dirtyFlags & 0xfdL) != 0) {
        viewModelEmail = (dirtyFlags & 0xa1L) != 0 && viewModel != null ? viewModel.getEmail() : null;
        long visibleFlags = dirtyFlags & 0x85L;
        if (visibleFlags != 0) {
            if (viewModel != null) {
                viewModelVisible = viewModel.isVisible();
            } else {
                viewModelVisible = false;
            }
            if (visibleFlags != 0) {
                dirtyFlags |= viewModelVisible ? 0x200L : 0x100L;
            }
            // The progress bar is the inverse of visible: true gives GONE, while false or a null
            // view model gives VISIBLE.
            ProgressBarVisibility = ((viewModelVisible) ? (View.GONE) : (View.VISIBLE));
        } else {
            ProgressBarVisibility = View.VISIBLE;
            viewModelVisible = false;
        }
        long loadingFlags = dirtyFlags & 0x89L;
        if (loadingFlags != 0) {
            if (viewModel != null) {
                // Loading selects animator child 1 and not loading child 0; a null view model also
                // gives 0.
                animatorAndroidDisplayedChild = viewModel.isLoading() ? 1 : 0;
            } else {
                animatorAndroidDisplayedChild = 0;
            }
            if (loadingFlags != 0) {
                dirtyFlags |= animatorAndroidDisplayedChild != 0 ? 0x800L : 0x400L;
            }
        } else {
            animatorAndroidDisplayedChild = 0;
        }
        if ((dirtyFlags & 0xc1L) != 0 && viewModel != null) {
            viewModelEmailSentMessage = viewModel.getEmailSentMessage();
        } else {
            viewModelEmailSentMessage = null;
        }
        if ((dirtyFlags & 0x91L) != 0) {
            if (viewModel != null) {
                viewModelErrorMessage = viewModel.getErrorMessage();
            } else {
                viewModelErrorMessage = null;
            }
            // The error is enabled only for a non-empty message, so a null or empty message hides
            // it.
            PasswordLayoutErrorEnabled = !TextUtils.isEmpty(viewModelErrorMessage);
        } else {
            viewModelErrorMessage = null;
            PasswordLayoutErrorEnabled = false;
        }
    } else {
        viewModelErrorMessage = null;
        viewModelEmail = null;
        viewModelEmailSentMessage = null;
        ProgressBarVisibility = View.VISIBLE;
        animatorAndroidDisplayedChild = 0;
        viewModelVisible = false;
        PasswordLayoutErrorEnabled = false;
    }
    if ((dirtyFlags & 0x85L) != 0) {
        // The field and the button are enabled together only while visible is true; a null view
        // model disables both and shows the progress bar.
        this.passwordEditText.setEnabled(viewModelVisible);
        this.progressBar.setVisibility(ProgressBarVisibility);
        this.submitButton.setEnabled(viewModelVisible);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        TextViewBindingAdapter.setText(this.passwordEditText, viewModelEmail);
    }
    // The watcher is attached only on a full refresh, so binding a new view model keeps the same
    // watcher, which looks up the current view model each time it fires.
    if ((dirtyFlags & 0x80L) != 0) {
        // inverse binding
        TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, passwordEditTextAttrChanged);
    }
    if ((dirtyFlags & 0x89L) != 0) {
        ViewAnimatorBindings.setDisplayedChildIfChanged(this.animator, animatorAndroidDisplayedChild);
    }
    if ((dirtyFlags & 0x91L) != 0) {
        this.passwordLayout.setError(viewModelErrorMessage);
        this.passwordLayout.setErrorEnabled(PasswordLayoutErrorEnabled);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        com.albenix.sleepstyle.binding.HtmlTextUtils.setHtmlText(this.messageText, viewModelEmailSentMessage);
    }
    if ((dirtyFlags & 0x82L) != 0) {
        this.submitButton.setOnClickListener(submitButtonOnClick);
    }
  }

  /**
   * Wraps a ViewCallback for use as the button's click listener. setListener returns the wrapper
   * itself, or null for a null listener, so the button then gets no listener.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private ViewCallback listener;
    public OnClickListenerImpl setListener(ViewCallback listener) {
      this.listener = listener;
      return listener == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      listener.onClick(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
