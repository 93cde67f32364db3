/*
 * Binds a twelve-view account layout to three observable state objects and one click-handler
 * object. Each setter stores its value, registers observable values for change notifications, sets
 * a dirty bit and requests a rebind. onFieldChange sets finer bits when a single property of a
 * registered object changes. executeBindings takes and clears the bits under the lock, calls only
 * the getters behind dirty bits, and writes only to the views they feed. Bit 0x2000 comes from
 * invalidateAll and is part of every mask, so it forces every expression to be recomputed. The
 * three click stubs are created once and retargeted on later passes.
 */
package com.albenix.sleepstyle.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.stories.account.profile2.AccountClickListener;
import com.albenix.sleepstyle.stories.account.profile2.AccountSummaryState;
import com.albenix.sleepstyle.stories.account.profile2.LoginFormState;
import com.albenix.sleepstyle.stories.account.profile2.UserProfileState;

public class AccountItemBinding extends ProfileBinding  {

    /**
     * Neither included layouts nor id-only views exist here, so mapBindings collects just the
     * twelve tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    private final ProgressBar mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    // click listeners, created on first bind
    private ConfirmClickListener mListenerConfirm;
    private ActionClickListener mListenerAction;
    private SelectClickListener mListenerSelect;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns a 12-slot array indexed by each view's binding
     * tag, which the private constructor below unpacks.
     */
    public AccountItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots; ids 0, 1 and 2 are the ones the setters pass to
        // updateRegistration and the cases onFieldChange handles.
        super(bindingComponent, root, 3);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing each tag after mapping removes the binding marker that mapBindings used to find
        // the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2000 and schedules the first pass, so every view is
        // filled once after construction.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; before the constructor's
            // invalidateAll, all bits are set by the -1 initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8192 is 0x2000, a bit contained in every mask in executeBindings, so the next
                // pass recomputes every value and rewires the clicks.
                mDirtyFlags = 8192;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the UserProfileState, 1 for
        // the AccountSummaryState, 2 for the LoginFormState. Returning true asks for a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onFieldChangeViewModel((UserProfileState) object, fieldId);
            case 1 :
                return onFieldChangeDetails((AccountSummaryState) object, fieldId);
            case 2 :
                return onFieldChangeSettings((LoginFormState) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChangeViewModel(UserProfileState ViewModel, int fieldId) {
        // fieldId 0 sets the same bit as the setter; every other id sets one bit that
        // executeBindings pairs with one getter. Example: id 58 sets 0x20, which lies inside
        // 0x2071 and 0x2021 but not 0x2041 or 0x2011, so only the avatar URI is reread and loaded
        // into mboundView2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 58: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChangeDetails(AccountSummaryState Details, int fieldId) {
        // Same scheme for slot 1: 0x80 rereads the subtitle into mboundView4, 0x100 the display
        // name into mboundView6, 0x200 the formatted amount into mboundView7 and 0x400 the
        // relative time into mboundView8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 52: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 68: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChangeSettings(LoginFormState Settings, int fieldId) {
        // Slot 2: 0x800 rereads the username into mboundView10, and 0x1000 rereads the password
        // into mboundView11.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 50: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 6: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each id routes to one setter with a cast, so a value of the wrong type throws
        // ClassCastException. An unmatched id returns false, telling the caller that the variable
        // was not taken.
        boolean variableSet = true;
        if (61 == variableId) {
            setSettingsViewModel((UserProfileState) variable);
        }
        else if (18 == variableId) {
            setListener((AccountSummaryState) variable);
        }
        else if (49 == variableId) {
            setInfoViewModel((LoginFormState) variable);
        }
        else if (32 == variableId) {
            setAvatarViewModel((AccountClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(AccountSummaryState Listener) {
        // Moves observation for slot 1 to the new object, so its later property changes arrive
        // through onFieldChange case 1.
        updateRegistration(1, Listener);
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 lies in 0x2782 and in all four of its sub-masks, so all four listener-derived
            // texts are recomputed.
            mDirtyFlags |= 0x2L;
        }
        // Reports the change to callbacks that observe this binding object itself, using the same
        // id that setVariable maps here.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setAvatarViewModel(AccountClickListener AvatarViewModel) {
        // No updateRegistration call is made, so changes inside this object are not observed. Only
        // calling this setter again rewires the clicks, through bit 0x8.
        this.mAvatarViewModel = AvatarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(LoginFormState InfoViewModel) {
        // Slot 2 matches onFieldChange case 2; bit 0x4 lies in both of the LoginFormState
        // sub-masks.
        updateRegistration(2, InfoViewModel);
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setSettingsViewModel(UserProfileState SettingsViewModel) {
        // Slot 0 matches onFieldChange case 0; bit 0x1 lies in every UserProfileState sub-mask, so
        // avatar, name and loading state are all reread.
        updateRegistration(0, SettingsViewModel);
        this.mSettingsViewModel = SettingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock, so a change that arrives during this pass
        // sets new bits for a later pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAvatarPathToString = null;
        UserProfileState settingsViewModel = this.mSettingsViewModel;
        CharSequence listenerSubtitle = null;
        String listenerDescription = null;
        int viewModelAvatarVisibleViewGONEViewVISIBLE = 0;
        AccountSummaryState listener = this.mListener;
        String infoViewModelEmail = null;
        String infoViewModelMessage = null;
        String viewModelFullName = null;
        String listenerNumberFormatNumber = null;
        CharSequence listenerTimeSinceLastLog = null;
        LoginFormState infoViewModel = this.mInfoViewModel;
        AccountClickListener avatarViewModel = this.mAvatarViewModel;
        View.OnClickListener avatarViewModelOnSignInClick = null;
        View.OnClickListener avatarViewModelOnForgotPasswordClick = null;
        View.OnClickListener avatarViewModelOnCreateAccountClick = null;

        // Each outer mask is the union of its inner masks, so a source object whose bits are all
        // clean is skipped in one test.
        if ((dirtyFlags & 0x2071L) != 0) {
            if ((dirtyFlags & 0x2021L) != 0) {
                // A null state or a null URI leaves the path string null.
                Uri viewModelAvatarPath = (settingsViewModel != null ? settingsViewModel.getAvatarUri() : null);
                viewModelAvatarPathToString = (viewModelAvatarPath != null ? viewModelAvatarPath.toString() : null);
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                viewModelFullName = (settingsViewModel != null ? settingsViewModel.getDisplayName() : null);
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                // A null state counts as not loading, so the progress bar is set to GONE.
                boolean viewModelIsLoading = (settingsViewModel != null ? settingsViewModel.isLoading() : false);
                dirtyFlags |= viewModelIsLoading ? 0x8000L : 0x4000L;
                // the progress bar is only shown while loading
                viewModelAvatarVisibleViewGONEViewVISIBLE = (viewModelIsLoading ? View.VISIBLE : View.GONE);
            }
        }
        if ((dirtyFlags & 0x2782L) != 0) {
            if ((dirtyFlags & 0x2102L) != 0) {
                listenerDescription = (listener != null ? listener.getDisplayName() : null);
            }
            if ((dirtyFlags & 0x2202L) != 0) {
                listenerNumberFormatNumber = (listener != null ? listener.getFormattedAmount().toString() : null);
            }
            if ((dirtyFlags & 0x2402L) != 0) {
                listenerTimeSinceLastLog = (listener != null ? listener.getRelativeTime() : null);
            }
            if ((dirtyFlags & 0x2082L) != 0) {
                listenerSubtitle = (listener != null ? listener.getSubtitle() : null);
            }
        }
        if ((dirtyFlags & 0x3804L) != 0) {
            if ((dirtyFlags & 0x2804L) != 0) {
                infoViewModelEmail = (infoViewModel != null ? infoViewModel.getUsername() : null);
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                infoViewModelMessage = (infoViewModel != null ? infoViewModel.getPassword() : null);
            }
        }
        // Stubs are made only for a non-null handler and only once each; later passes call
        // setValue to retarget them. With a null handler, all three locals stay null, so the views
        // below lose their click listeners.
        if ((dirtyFlags & 0x2008L) != 0 && avatarViewModel != null) {
            avatarViewModelOnForgotPasswordClick = (((mListenerConfirm == null) ? (mListenerConfirm = new ConfirmClickListener()) : mListenerConfirm).setValue(avatarViewModel));
            avatarViewModelOnSignInClick = (((mListenerAction == null) ? (mListenerAction = new ActionClickListener()) : mListenerAction).setValue(avatarViewModel));
            avatarViewModelOnCreateAccountClick = (((mListenerSelect == null) ? (mListenerSelect = new SelectClickListener()) : mListenerSelect).setValue(avatarViewModel));
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            this.mboundView1.setVisibility(viewModelAvatarVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, infoViewModelEmail);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, infoViewModelMessage);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            // mboundView2 gets both the create-account click and the avatar image, mboundView5 the
            // sign-in click, and mboundView9 the forgot-password click.
            this.mboundView2.setOnClickListener(avatarViewModelOnCreateAccountClick);
            this.mboundView5.setOnClickListener(avatarViewModelOnSignInClick);
            this.mboundView9.setOnClickListener(avatarViewModelOnForgotPasswordClick);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            ImageBindings.loadImage(this.mboundView2, viewModelAvatarPathToString, true);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelFullName);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, listenerSubtitle);
        }
        if ((dirtyFlags & 0x2102L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, listenerDescription);
        }
        if ((dirtyFlags & 0x2202L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, listenerNumberFormatNumber);
        }
        if ((dirtyFlags & 0x2402L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, listenerTimeSinceLastLog);
        }
    }
    // Listener Stub Implementations
    public static class SelectClickListener implements View.OnClickListener{
        private AccountClickListener value;
        /**
         * Returns null for a null value, so setOnClickListener clears the listener instead of
         * installing a stub whose onClick would dereference null.
         */
        public SelectClickListener setValue(AccountClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is whatever object the latest setValue call stored.
            value.onCreateAccountClick(arg0); 
        }
    }

    /**
     * Same pattern as SelectClickListener, forwarding clicks to onSignInClick.
     */
    public static class ActionClickListener implements View.OnClickListener{
        private AccountClickListener value;
        public ActionClickListener setValue(AccountClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onSignInClick(arg0); 
        }
    }

    /**
     * Same pattern again, forwarding clicks to onForgotPasswordClick.
     */
    public static class ConfirmClickListener implements View.OnClickListener{
        private AccountClickListener value;
        public ConfirmClickListener setValue(AccountClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onForgotPasswordClick(arg0); 
        }
    }
}
