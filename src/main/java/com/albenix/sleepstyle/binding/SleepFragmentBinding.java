/*
 * Binds the sleep screen, which is three sliding layers (leak, AHI and therapy) inside a
 * SlidingLayerViewGroup root; it has no variables and no observed fields. Its only job is click
 * wiring. Three unnamed LinearLayouts each get a ClickDispatcher built with this binding and a
 * section number, and onClick switches on that number to toggle the matching layer. The
 * constructor creates the dispatchers before calling invalidateAll, and the first executeBindings
 * pass assigns them to the layouts.
 */
package com.albenix.sleepstyle.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.generated.callback.ClickDispatcher;
import com.albenix.sleepstyle.view.widget.AutoFitTextView;
import com.albenix.sleepstyle.view.widget.SlidingLayerView;
import com.albenix.sleepstyle.view.widget.SlidingLayerViewGroup;

public class SleepFragmentBinding extends SlidingLayerBinding implements ClickDispatcher.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 to 3 are absent because
        // the root and the three clickable layouts are found by binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leak_layer, 4);
        sViewsWithIds.put(R.id.leak_handle, 5);
        sViewsWithIds.put(R.id.sleep_fragment_leak_handle_title_tv, 6);
        sViewsWithIds.put(R.id.sleep_fragment_leak_no_data_tv, 7);
        sViewsWithIds.put(R.id.sleep_fragment_leak_condition_tv, 8);
        sViewsWithIds.put(R.id.leak_content, 9);
        sViewsWithIds.put(R.id.sleep_fragment_leak_detail_tv, 10);
        sViewsWithIds.put(R.id.sleep_fragment_leak_more_detail_plus_ib, 11);
        sViewsWithIds.put(R.id.ahi_layer, 12);
        sViewsWithIds.put(R.id.ahi_handle, 13);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_handle_title_tv, 14);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_no_data_tv, 15);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_value_tv, 16);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_suffix_tv, 17);
        sViewsWithIds.put(R.id.ahi_content, 18);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_detail_tv, 19);
        sViewsWithIds.put(R.id.therapy_layer, 20);
        sViewsWithIds.put(R.id.sleep_handle, 21);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_handle_title_tv, 22);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_value_tv, 23);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_no_data_tv, 24);
        sViewsWithIds.put(R.id.sleep_fragment_hours_slider_no_data_dottedline_iv, 25);
        sViewsWithIds.put(R.id.sleep_fragment_hours_slider_value_dottedline_iv, 26);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_from_label_tv, 27);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_from_value_tv, 28);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_to_label_tv, 29);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_to_value_tv, 30);
        sViewsWithIds.put(R.id.sleep_fragment_no_data_description_tv, 31);
        sViewsWithIds.put(R.id.sleep_content, 32);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_detail_tv, 33);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Section numbers 1, 2 and 3 belong to mboundView1, 2 and 3 and toggle the leak, AHI and
     * therapy layers respectively.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    private long mDirtyFlags = -1L;


    public SleepFragmentBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // There are 34 slots: 0 is the root group, 1 to 3 are the clickable LinearLayouts, and 4
        // to 33 are the views listed in sViewsWithIds.
        this(component, view, mapBindings(component, view, 34, sIncludes, sViewsWithIds));
    }
    private SleepFragmentBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts follow
        // SlidingLayerBinding's parameter order, not slot order; for example, slot 18
        // (ahi_content) comes first and the root group from slot 0 is fourth.
        super(component, view, 0
            , (LinearLayout) bindings[18]
            , (ConstraintLayout) bindings[13]
            , (SlidingLayerView) bindings[12]
            , (SlidingLayerViewGroup) bindings[0]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (SlidingLayerView) bindings[4]
            , (LinearLayout) bindings[32]
            , (AutoFitTextView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (AutoFitTextView) bindings[17]
            , (AutoFitTextView) bindings[16]
            , (ImageView) bindings[25]
            , (ImageView) bindings[26]
            , (TextView) bindings[8]
            , (AutoFitTextView) bindings[10]
            , (TextView) bindings[6]
            , (ImageButton) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[31]
            , (AutoFitTextView) bindings[33]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (AutoFitTextView) bindings[23]
            , (ConstraintLayout) bindings[21]
            , (SlidingLayerView) bindings[20]
            );
        // layerGroup is slot 0, the root view, so this clears the root's binding tag before
        // setRootTag marks the root for this binding.
        this.layerGroup.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);

        setRootTag(view);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback3 = new ClickDispatcher(this, 3);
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
                // Bit 0x1 is the only flag this binding uses, and it stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are assigned only on a full invalidation. The same dispatcher instances are
        // kept for the life of the binding, so later passes have nothing to redo.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sectionNumber, android.view.View callbackArg_0) {

        // Each case copies its layer into a local and calls toggle only when it is non-null. A
        // section number other than 1, 2 or 3 does nothing.
        switch(sectionNumber) {
            // Section 2 comes from clicks on mboundView2 and toggles the AHI layer.
            case 2: {
                // localize variables for thread safety
                // ahiLayer
                com.albenix.sleepstyle.view.widget.SlidingLayerView ahiLayer = this.ahiLayer;
                // ahiLayer != null
                boolean ahiLayerJavaLangObjectNull = false;

                ahiLayerJavaLangObjectNull = (ahiLayer) != (null);
                if (ahiLayerJavaLangObjectNull) {
                    ahiLayer.toggle();
                }
                break;
            }
            // Section 3 comes from clicks on mboundView3 and toggles the therapy layer.
            case 3: {
                // localize variables for thread safety
                // therapyLayer != null
                boolean therapyLayerJavaLangObjectNull = false;
                // therapyLayer
                com.albenix.sleepstyle.view.widget.SlidingLayerView therapyLayer = this.therapyLayer;

                therapyLayerJavaLangObjectNull = (therapyLayer) != (null);
                if (therapyLayerJavaLangObjectNull) {
                    therapyLayer.toggle();
                }
                break;
            }
            // Section 1 comes from clicks on mboundView1 and toggles the leak layer.
            case 1: {
                // localize variables for thread safety
                // leakLayer != null
                boolean leakLayerJavaLangObjectNull = false;
                // leakLayer
                com.albenix.sleepstyle.view.widget.SlidingLayerView leakLayer = this.leakLayer;

                leakLayerJavaLangObjectNull = (leakLayer) != (null);
                if (leakLayerJavaLangObjectNull) {
                    leakLayer.toggle();
                }
                break;
            }
        }
    }
}
