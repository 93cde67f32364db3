/*
 * Binds the profile editor layout to a UserProfileState in both directions and to a birthdate
 * click handler. setViewModel registers the state in slot 0; its property changes set dirty bits,
 * and executeBindings copies only the affected getters into the views. Edits flow back through
 * three InverseBindingListener objects that call the state's setters. Clicks on actionText go
 * through one ClickDispatcher to onClick, which reads the current handler at click time, so
 * replacing the handler needs no view update. Bit 0x80 from invalidateAll installs the click
 * listener and text watchers and refreshes every value.
 */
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

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.generated.callback.ClickDispatcher;
import com.albenix.sleepstyle.stories.account.profile.BirthdateClickListener;
import com.albenix.sleepstyle.stories.account.profile2.UserProfileState;
import com.albenix.sleepstyle.view.widget.AutoFitTextView;

public class FragmentProfileEditorBindingImpl extends FragmentProfileEditorBinding implements ClickDispatcher.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // These three layouts have ids but no expressions; mapBindings puts them at indices 6, 7
        // and 8, after the six tagged views at 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_names, 6);
        sViewsWithIds.put(R.id.linear_layout_firstname, 7);
        sViewsWithIds.put(R.id.linear_layout_lastname, 8);
    }

    // views
    private final LinearLayout mboundView0;
    private final ProgressBar mboundView1;
    /**
     * One shared listener for actionText, created in the constructor and attached only on a full
     * refresh.
     */
    private final View.OnClickListener mCallback;
    // two-way bindings: copy the edited text back into the view model
    private InverseBindingListener aboutTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String aboutTextGetTextString = TextViewBindingAdapter.getTextString(aboutText);
            UserProfileState viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSubtitle(aboutTextGetTextString);
            }
        }
    };
    private InverseBindingListener firstNameChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameEditGetTextString = TextViewBindingAdapter.getTextString(firstNameEdit);
            UserProfileState viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setFirstName(firstNameEditGetTextString);
            }
        }
    };
    private InverseBindingListener lastNameChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameEditGetTextString = TextViewBindingAdapter.getTextString(lastNameEdit);
            UserProfileState viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setLastName(lastNameEditGetTextString);
            }
        }
    };
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public FragmentProfileEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots means six tagged views plus the three id-only layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentProfileEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id-only layouts are cast only when present and otherwise passed as null, in the
        // order first name (7), last name (8) and names (6). Index 4 is actionText, 5 aboutText,
        // and 2 and 3 are the name edits.
        super(bindingComponent, root, 1, bindings[7] != null ? (LinearLayout) bindings[7] : null, bindings[8] != null ? (LinearLayout) bindings[8] : null, bindings[6] != null ? (LinearLayout) bindings[6] : null, (TextView) bindings[4], (AutoFitTextView) bindings[5], (EditText) bindings[2], (EditText) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.actionText.setTag(null);
        this.aboutText.setTag(null);
        this.firstNameEdit.setTag(null);
        this.lastNameEdit.setTag(null);
        setRootTag(root);
        // The ClickDispatcher gets this object as its callback and source id 1; onClick below does
        // not look at the id.
        mCallback= new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 128 is 0x80, a bit that every mask in executeBindings contains, and the only bit
            // that installs the watchers and the click listener.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChangeViewModel((UserProfileState) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeViewModel(UserProfileState ViewModel, int fieldId) {
        // 9 sets 0x4 (loading), 29 sets 0x8 (first name), 43 sets 0x10 (last name), 19 sets 0x20
        // (birthdate) and 23 sets 0x40 (about). Example: 29 sets 0x8, which lies inside only 0xfd
        // and 0x89, so only firstNameEdit is rewritten.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 29: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 51 takes the state and id 32 the click handler; any other id returns false.
        if (51 == variableId) {
            setViewModel((UserProfileState) variable);
        }
        else if (32 == variableId) {
            setListener((BirthdateClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(BirthdateClickListener Listener) {
        // The handler is not registered, and bit 0x2 is in no mask of executeBindings. The new
        // value takes effect only because onClick reads mListener on each click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setViewModel(UserProfileState ViewModel) {
        // Slot 0 matches onFieldChange case 0, so the new state's property changes mark this
        // binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // With no handler set, the click is ignored.
        BirthdateClickListener listener = mListener;

        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onBirthdateClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelBirthdate = null;
        UserProfileState viewModel = mViewModel;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelAbout = null;
        boolean viewModelIsLoadingVisibility = false;

        // 0xfd covers every state bit except 0x2, because the handler feeds no view.
        if ((dirtyFlags & 0xfdL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                    viewModelBirthdate = (viewModel != null ? viewModel.getFormattedBirthDate() : null);
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    viewModelFirstName = (viewModel != null ? viewModel.getFirstName() : null);
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    viewModelLastName = (viewModel != null ? viewModel.getLastName() : null);
            }
            if ((dirtyFlags & 0x85L) != 0) {
                // A null state counts as not loading, so the bar is hidden and the fields stay
                // enabled.
                boolean viewModelIsLoading = (viewModel != null ? viewModel.isLoading() : false);
                if (viewModelIsLoading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // the fields are editable only while nothing is loading
                viewModelIsLoadingVisibility = !viewModelIsLoading;
                // INVISIBLE rather than GONE keeps the bar's space in the layout, so the other
                // views do not shift when loading ends.
                viewModelIsLoadingViewVISIBLEViewINVISIBLE = (viewModelIsLoading ? View.VISIBLE : View.INVISIBLE);
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    viewModelAbout = (viewModel != null ? viewModel.getSubtitle() : null);
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewINVISIBLE);
            // aboutText is not disabled and stays editable while loading.
            this.actionText.setEnabled(viewModelIsLoadingVisibility);
            this.firstNameEdit.setEnabled(viewModelIsLoadingVisibility);
            this.lastNameEdit.setEnabled(viewModelIsLoadingVisibility);
        }
        // Only the full refresh from invalidateAll attaches these, so ordinary state changes do
        // not reinstall the watchers.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionText.setOnClickListener(mCallback);
            // Only the inverse listener is attached; the three callbacks before, during and after
            // the text change are null.
            TextViewBindingAdapter.setTextWatcher(this.aboutText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, aboutTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.firstNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstNameChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lastNameChanged);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The formatted birth date is shown as the text of actionText, the view that also
            // takes the birthdate click.
            TextViewBindingAdapter.setText(this.actionText, viewModelBirthdate);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.aboutText, viewModelAbout);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameEdit, viewModelFirstName);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameEdit, viewModelLastName);
        }
    }
}
