/*
 * Binds the mask help screen: a CoordinatorLayout root holding an app bar, a collapsing toolbar
 * layout, a MiniToolbar and a RecyclerView. The views are located once through sViewsWithIds and
 * handed to CollapsingToolbarBinding. The binding accepts a MaskViewModel under variable id 51.
 * executeBindings applies nothing to the views and only clears the dirty flags.
 */
package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.mask.help.MaskViewModel;
import com.albenix.sleepstyle.view.widget.MiniToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MaskHelpBinding extends CollapsingToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, found by its
        // binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.activity_mask_leak_help_rv, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    private long mDirtyFlags = -1L;


    protected static final int BINDING_HELPMODEL = 0;


    public MaskHelpBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // There are five slots: the root plus the four id-mapped views.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }
    private MaskHelpBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // The casts follow CollapsingToolbarBinding's parameter order rather than slot order: the
        // RecyclerView from slot 4 comes first, then slots 1, 3 and 2.
        super(component, view, 1
            , (RecyclerView) bindings[4]
            , (AppBarLayout) bindings[1]
            , (MiniToolbar) bindings[3]
            , (CollapsingToolbarLayout) bindings[2]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(view);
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
                // Bit 0x2 marks a full refresh, and bit 0x1 is reserved for a change to the model
                // itself.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case BINDING_HELPMODEL :
                return onChangeHelpModel((MaskViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole model changed, which sets 0x1 and asks for a rebind; other
     * ids are ignored and return false.
     */
    private boolean onChangeHelpModel(MaskViewModel HelpModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 51 is the help model; any other id returns false.
            if (51 == variableId) {
                setHelpModel((MaskViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHelpModel(@Nullable MaskViewModel HelpModel) {
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false until something is invalidated
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
