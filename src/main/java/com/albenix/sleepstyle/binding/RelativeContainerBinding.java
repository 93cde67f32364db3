/*
 * Binds a layout whose only bound view is its root RelativeLayout, with no variables and no
 * observed fields. The constructor finds the root, clears its binding tag and calls invalidateAll.
 * The resulting executeBindings pass has no views to update and just resets the dirty flag, after
 * which hasPendingBindings returns false.
 */
package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeContainerBinding extends AbstractRootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;


    public RelativeContainerBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // There is one slot, the root RelativeLayout, found by its tag because sViewsWithIds is
        // null.
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }
    private RelativeContainerBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange always
        // returns false.
        super(component, view, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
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
                // The single bit 0x1 stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
