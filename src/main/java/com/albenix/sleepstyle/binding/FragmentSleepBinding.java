package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;

/**
 * Binding for fragment_sleep with no variables. Its one job is to bind the included drawers layout
 * (view_sleep_drawers, id layers), whose section rows open and close the drawers.
 */
public class FragmentSleepBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include's root is found by its id; the views inside it belong to its own binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layers, 1);
    }

    public final SleepFragmentBinding layers;

    // views
    private final ViewGroup rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentSleepBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentSleepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ViewGroup) bindings[0];
        this.rootLayout.setTag(null);
        this.layers = new SleepFragmentBinding(bindingComponent, (View) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return layers.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        layers.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        layers.executePendingBindings();
    }

    /**
     * Inflated without a parent with the default binding component; the caller attaches the root.
     */
    public static FragmentSleepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSleepBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentSleepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sleep, null, false, bindingComponent);
    }
}
