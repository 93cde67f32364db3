/*
 * Binds the chart-options layout: the static id table and mapBindings place its nine views into an
 * array, the private constructor hands them to the base class, and invalidateAll schedules one
 * rebind. No fields are observed, so executeBindings only acts on bit 0x1, set by invalidateAll,
 * and then passes focusView and btnMoreDetail to TutorialAnimator.setFocusTarget.
 */
package com.albenix.sleepstyle.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.tutorial.TutorialAnimator;
import com.albenix.sleepstyle.view.widget.FocusView;

public class ChartOptionsBindingImpl extends ChartOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slots 0 and 1, the root and
        // focusView, are not listed here and are found through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dummy, 2);
        sViewsWithIds.put(R.id.rgroup_chart_options, 3);
        sViewsWithIds.put(R.id.btn_day, 4);
        sViewsWithIds.put(R.id.btn_week, 5);
        sViewsWithIds.put(R.id.btn_month, 6);
        sViewsWithIds.put(R.id.btn_calendar, 7);
        sViewsWithIds.put(R.id.btn_more_detail, 8);
    }
    // views
    private final RelativeLayout root;

    public ChartOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChartOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. The casts follow the base constructor's parameter order,
        // not slot order: calendar is slot 7, day 4, month 6, more-detail 8, week 5.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[5]
            , (LinearLayout) bindings[2]
            , (FocusView) bindings[1]
            , (RadioGroup) bindings[3]
            );
        this.focusView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 0x1 is the only bit executeBindings tests, so any
                // pass after this applies the focus target.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as set and nothing is stored.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so an invalidateAll arriving during the
            // pass sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            TutorialAnimator.setFocusTarget(this.focusView, this.btnMoreDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
