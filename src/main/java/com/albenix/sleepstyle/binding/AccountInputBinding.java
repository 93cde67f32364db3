/*
 * Binds a ChangePasswordViewModel in both directions to a layout made of a root LinearLayout, a
 * ProgressBar and two password EditTexts. Model changes arrive through onFieldChange or
 * setAccountModel, which set bits in mDirtyFlags and request a rebind. executeBindings then reads
 * only the model properties whose bits are set and pushes them into the views. The two
 * InverseBindingListeners carry typed text back into the model's setters. invalidateAll must run
 * before the first binding pass, because its 0x20 bit is the only one that attaches the text
 * watchers.
 */
package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.stories.account.changepassword.ChangePasswordViewModel;

public class AccountInputBinding extends EditTextBinding  {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings finds all four
     * views by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            // localize variables for thread safety
            // accountModel != null
            boolean accountModelJavaLangObjectNull = false;
            // accountModel
            ChangePasswordViewModel accountModel = mAccountModel;

            accountModelJavaLangObjectNull = (accountModel) != (null);
            if (accountModelJavaLangObjectNull) {
                accountModel.setConfirmPassword(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Does the same for newPasswordEdit, feeding setNewPassword. It reads the model field at
     * change time, so it follows whichever model is current.
     */
    private InverseBindingListener secondWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(newPasswordEdit);
            // localize variables for thread safety
            // accountModel != null
            boolean accountModelJavaLangObjectNull = false;
            // accountModel
            ChangePasswordViewModel accountModel = mAccountModel;

            accountModelJavaLangObjectNull = (accountModel) != (null);
            if (accountModelJavaLangObjectNull) {
                accountModel.setNewPassword(((String) (callbackArg_0)));
            }
        }
    };
    // End Of Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    /**
     * Local field slot 0 is the account model; updateRegistration and onFieldChange both use this
     * index.
     */
    protected static final int BINDING_ACCOUNTMODEL = 0;

    public AccountInputBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // There are four view slots: index 0 is the root LinearLayout, 1 is the ProgressBar, and 2
        // and 3 are the two EditTexts.
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }
    private AccountInputBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // A local field count of 1 matches the single observed object, the account model.
        super(component, view, 1
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.newPasswordEdit.setTag(null);

        setRootTag(view);
        // Marks everything dirty, so the first pass fills every view and attaches the watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains, that is, until executeBindings has consumed
        // them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No property change sets bit 0x20. Every mask in executeBindings includes it, so
                // a full invalidation refreshes all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other slot reports no change.
        switch (localFieldId) {
            case BINDING_ACCOUNTMODEL :
                return onChangeAccountModel((ChangePasswordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property-change id from the model to its own dirty bit: 0 (whole object) to 0x1, 9 to
     * 0x2, 26 to 0x4, 57 to 0x8 and 12 to 0x10. The masks in executeBindings pair these bits with
     * loading, enabled, newPassword and confirmPassword. Returning true tells the caller that a
     * rebind is needed; unknown ids return false and change nothing.
     */
    private boolean onChangeAccountModel(ChangePasswordViewModel AccountModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 51 is the account model; any other id returns false, so the caller
            // learns that this binding does not hold that variable.
            if (51 == variableId) {
                setAccountModel((ChangePasswordViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAccountModel(@Nullable ChangePasswordViewModel AccountModel) {
        // Registering under slot 0 makes later property changes of this model reach onFieldChange,
        // and it replaces any listener on the previous model.
        updateRegistration(0, AccountModel);
        this.mAccountModel = AccountModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that variable 51 changed, and then a binding pass is
        // scheduled.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountModelConfirmPassword = null;
        java.lang.String accountModelNewPassword = null;
        // accountModelEnabled
        boolean accountModelEnabled = false;
        int accountModelLoadingVisibility = 0;
        // localize variables for thread safety
        // accountModel
        ChangePasswordViewModel accountModel = mAccountModel;

        // Example: if only newPassword changed (fieldId 57), dirtyFlags is 0x8. The 0x3f test
        // passes and only the 0x29 mask matches, so newPassword alone is read and only
        // newPasswordEdit receives new text.
        if ((dirtyFlags & 0x3fL) != 0) {
            // With no model, every value keeps its default: null text, disabled fields and a
            // hidden progress bar.
            if ((dirtyFlags & 0x31L) != 0 && accountModel != null) {
                // read accountModel.confirmPassword
                accountModelConfirmPassword = accountModel.getConfirmPassword();
            }
            if ((dirtyFlags & 0x25L) != 0 && accountModel != null) {
                // read accountModel.enabled
                accountModelEnabled = accountModel.isEnabled();
            }
            if ((dirtyFlags & 0x29L) != 0 && accountModel != null) {
                // read accountModel.newPassword
                accountModelNewPassword = accountModel.getNewPassword();
            }
            if ((dirtyFlags & 0x23L) != 0) {
                // accountModelLoading
                boolean accountModelLoading = false;
                if (accountModel != null) {
                    // read accountModel.loading
                    accountModelLoading = accountModel.isLoading();
                }
                dirtyFlags |= accountModelLoading ? 0x80L : 0x40L;
                // the progress bar keeps its space while hidden
                accountModelLoadingVisibility = accountModelLoading ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.mboundView1.setVisibility(accountModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Both password fields share the single enabled flag.
            this.confirmPasswordEdit.setEnabled(accountModelEnabled);
            this.newPasswordEdit.setEnabled(accountModelEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The adapter skips text equal to what the view already shows, so a value echoed back
            // by firstWatcher does not start a loop.
            TextViewBindingAdapter.setText(this.confirmPasswordEdit, accountModelConfirmPassword);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watchers are attached only on a full invalidation. They read the current model
            // when text changes, so swapping models does not require attaching them again.
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstWatcher);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondWatcher);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.newPasswordEdit, accountModelNewPassword);
        }
    }
}
