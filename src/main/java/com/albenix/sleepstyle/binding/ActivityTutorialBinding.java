package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.generated.callback.ClickDispatcher;
import com.albenix.sleepstyle.stories.tutorial.TutorialActivity;
import com.albenix.sleepstyle.stories.tutorial.TutorialViewModel;
import com.albenix.sleepstyle.view.utils.NonSwipeableViewPager;

/**
 * Binding for activity_tutorial: the observed view model's title goes into titleText, and a tap
 * anywhere on the root goes to the activity's onNextClick.
 */
public class ActivityTutorialBinding extends TutorialBinding implements ClickDispatcher.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    // dirty flags: 0x1 viewModel, 0x2 activity, 0x4 viewModel.title, 0x8 the one-time listener setup
    private long mDirtyFlags = -1L;

    public ActivityTutorialBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the title and the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the view model in slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[1], (NonSwipeableViewPager) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (51 == variableId) {
            setViewModel((TutorialViewModel) variable);
        }
        else if (2 == variableId) {
            setActivity((TutorialActivity.TutorialPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TutorialViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setActivity(TutorialActivity.TutorialPresenter Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TutorialViewModel) object, fieldId);
        }
        return false;
    }

    /** fieldId 0 (any change) sets 0x1, 66 (the title) sets 0x4. */
    private boolean onChangeViewModel(TutorialViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        TutorialViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xdL) != 0) {
            viewModelTitle = (viewModel != null ? viewModel.getTitle() : null);
        }
        // Only a full invalidation reaches this: the click listener is attached once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // activity is read at click time, so a presenter set later still gets the tap.
        TutorialActivity.TutorialPresenter activity = this.activity;
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onNextClick(callbackArg_0);
        }
    }
}
