/*
 * Binds four observable objects, two LeakInfo, one HumidityInfo and one VisibilityViewModel, to
 * the views of a detail layout. Each setter registers its object in a local field slot (0 to 3)
 * and sets a whole-object dirty bit; property notifications arrive through onFieldChange, which
 * routes by slot to an onChange method that sets one bit per property. executeBindings takes and
 * clears the bits, formats only the strings whose mask matches and writes each view only when its
 * mask matches. Bit 0x2000, set by invalidateAll, is in every mask, so a full invalidation
 * refreshes all nine bound views.
 */
package com.albenix.sleepstyle.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.stats.VisibilityViewModel;
import com.albenix.sleepstyle.stories.therapy.moredetail.HumidityInfo;
import com.albenix.sleepstyle.stories.therapy.moredetail.LeakInfo;

public class MoreDetailBindingImpl extends MoreDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit layout: 0x1, 0x2, 0x4 and 0x8 mark replacing leakInfo, sleepStats, humidityInfo and
     * secondLeakInfo; 0x10 to 0x40 and 0x400 to 0x1000 are the three properties of each leak
     * object; 0x80 is the visibility property; 0x100 and 0x200 are the two humidity properties;
     * 0x2000 is full invalidation. It starts at -1 until the constructor's invalidateAll replaces
     * it.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout rootLayout;
    /**
     * These nine views come from bindings slots 1 to 9 in declaration order; rootLayout is slot 0
     * and gets no bound value.
     */
    private final TextView sleepScoreView;
    private final TextView maskLeakLeftText;
    private final TextView maskLeakRightText;
    private final TextView ahiText;
    private final TextView maskLeakAltText;
    private final TextView usageText;
    private final TextView pressureText;
    private final TextView humidityLeftText;
    private final TextView humidityRightText;

    /**
     * With no id table, mapBindings finds all ten views through their layout tags.
     */
    public MoreDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 (whole object) sets 0x2 and field id 14 (visible) sets 0x80. Both are
     * inside the 0x2082 mask used in executeBindings.
     */
    private boolean onChangeSleepStats(VisibilityViewModel sleepStats, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }

            return true;
        } else if (fieldId == 14) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }

            return true;
        }
        // Other field ids return false, so the base class schedules no rebind for them.
        return false;

    }

    /**
     * Field id 0 marks the whole object (0x4); ids 34 and 48 mark the values read through
     * getStartTime and getEndTime, which drive humidityLeftText (mask 0x2104) and
     * humidityRightText (mask 0x2204).
     */
    private boolean onChangeHumidityInfo(HumidityInfo humidityInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }

            return true;
        } else if (fieldId == 34) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }

            return true;
        } else if (fieldId == 48) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }

            return true;
        }

        return false;
    }

    /**
     * Field ids 45, 7 and 35 set 0x10, 0x20 and 0x40, which select maskLeakLeftText, ahiText and
     * usageText respectively; 0x1 refreshes all three.
     */
    private boolean onChangeLeakInfo(LeakInfo leakInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        } else if (fieldId == 45) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }

            return true;
        } else if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }

            return true;
        } else if (fieldId == 35) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }

            return true;
        }

        return false;
    }

    /**
     * Same field ids as onChangeLeakInfo but shifted to 0x400, 0x800 and 0x1000, which drive
     * maskLeakRightText, maskLeakAltText and pressureText; 0x8 refreshes all three.
     */
    private boolean onChangeSecondLeakInfo(LeakInfo secondLeakInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }

            return true;

        } else if (fieldId == 45) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }

            return true;

        } else if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }

            return true;

        } else if (fieldId == 35) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than adds to pending bits; 0x2000 alone satisfies every mask in
            // executeBindings, so no pending update is lost.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }             
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 42 and 47 both take a LeakInfo but fill different slots, first and second leak
        // object. An object of the wrong type throws ClassCastException; an unknown id returns
        // false.
        if (42 == variableId) {
            setLeakInfo((LeakInfo) variable);
        } else if (15 == variableId) {
            setSleepStats((VisibilityViewModel) variable);
        } else if (37 == variableId) {
            setHumidityInfo((HumidityInfo) variable);
        } else if (47 == variableId) {
            setSecondLeakInfo((LeakInfo) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setSleepStats(VisibilityViewModel SleepStats) {
        // Moves the property listener in slot 1 from the old object to this one, or clears it for
        // null, so later notifications reach onFieldChange with localFieldId 1; this runs before
        // the field is stored and before the rebind is requested.
        updateRegistration(1, SleepStats);
        this.mSleepStats = SleepStats;

        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }

        // Notifies observers of this binding itself that variable 15 changed, separate from the
        // view rebind that follows.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setHumidityInfo(HumidityInfo HumidityInfo) {
        // Slot 2 here must match the case 2 route in onFieldChange.
        updateRegistration(2, HumidityInfo);
        this.mHumidityInfo = HumidityInfo;

        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setLeakInfo(LeakInfo LeakInfo) {
        // Slot 0 for the first leak object and slot 3 for the second, so notifications from each
        // set different bits.
        updateRegistration(0, LeakInfo);
        this.mLeakInfo = LeakInfo;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setSecondLeakInfo(LeakInfo SecondLeakInfo) {
        updateRegistration(3, SecondLeakInfo);
        this.mSecondLeakInfo = SecondLeakInfo;

        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which variable sent the notification; the cast must match the type
        // the matching setter registered in that slot.
        switch (localFieldId) {
            case 0: return onChangeLeakInfo((LeakInfo) object, fieldId);
            case 1: return onChangeSleepStats((VisibilityViewModel) object, fieldId);
            case 2: return onChangeHumidityInfo((HumidityInfo) object, fieldId);
            case 3: return onChangeSecondLeakInfo((LeakInfo) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copy-and-clear under the lock: a notification arriving mid-pass sets fresh bits and
            // requests another pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Fields are read once into locals so the whole pass works on one set of objects even if a
        // setter runs meanwhile.
        LeakInfo leakInfo = mLeakInfo;
        VisibilityViewModel sleepStats = mSleepStats;
        HumidityInfo humidityInfo = mHumidityInfo;
        LeakInfo secondLeakInfo = mSecondLeakInfo;

        String leakInfoMaskLeakString;
        String leakInfoAhiString;
        String leakInfoUsage;
        // Example: field id 7 on leakInfo sets 0x20; 0x20 lies in 0x2071 and 0x2021 but not in
        // 0x2011 or 0x2041, so only the ahi string is formatted and only ahiText is written.
        if ((dirtyFlags & 0x2071L) != 0) {
            if ((dirtyFlags & 0x2011L) != 0) {
                // read leakInfo.maskLeak
                double leakInfoMaskLeak = (leakInfo != null) ? leakInfo.getScore() : 0.0;
                // A null leakInfo still formats, with 0.0 passed to the format string, instead of
                // leaving the old text.
                leakInfoMaskLeakString = maskLeakLeftText.getResources().getString(R.string.sleep_mask_leak_format, Double.valueOf(leakInfoMaskLeak));
            } else {
                leakInfoMaskLeakString = null;
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                // read leakInfo.ahi
                double leakInfoAhi = (leakInfo != null) ? leakInfo.getHours() : 0.0;
                leakInfoAhiString = ahiText.getResources().getString(R.string.sleep_ahi_format, Double.valueOf(leakInfoAhi));
            } else {
                leakInfoAhiString = null;
            }
            // read leakInfo.usage
            leakInfoUsage = ((dirtyFlags & 0x2041L) != 0 && leakInfo != null) ? leakInfo.getSummary() : null;
        } else {
            leakInfoUsage = null;
            leakInfoMaskLeakString = null;
            leakInfoAhiString = null;
        }

        // 0x2082 covers invalidation, replacing sleepStats (0x2) and its visibility property
        // (0x80). With a null sleepStats the value is 0, View.VISIBLE, so the score view is shown.
        long sleepStatsFlags = dirtyFlags & 0x2082L;
        // read sleepStats.cardVisibility
        int sleepStatsCardVisibility = (sleepStatsFlags != 0 && sleepStats != null) ? sleepStats.getVisibility() : 0;

        String humidityInfoLeftHumidityString;
        String humidityInfoRightHumidityString;
        // The two humidity strings share the whole-object bit 0x4 but have their own bits 0x100
        // and 0x200, so one side can update without formatting the other.
        if ((dirtyFlags & 0x2304L) != 0) {
            if ((dirtyFlags & 0x2104L) != 0) {
                // read humidityInfo.leftHumidity
                double humidityInfoLeftHumidity = (humidityInfo != null) ? humidityInfo.getStartTime() : 0.0;
                humidityInfoLeftHumidityString = humidityLeftText.getResources().getString(R.string.sleep_humidity_format, Double.valueOf(humidityInfoLeftHumidity));
            } else {
                humidityInfoLeftHumidityString = null;
            }
            if ((dirtyFlags & 0x2204L) != 0) {
                // read humidityInfo.rightHumidity
                double humidityInfoRightHumidity = (humidityInfo != null) ? humidityInfo.getEndTime() : 0.0;
                humidityInfoRightHumidityString = humidityRightText.getResources().getString(R.string.sleep_humidity_format, Double.valueOf(humidityInfoRightHumidity));
            } else {
                humidityInfoRightHumidityString = null;
            }
        } else {
            humidityInfoRightHumidityString = null;
            humidityInfoLeftHumidityString = null;
        }

        String secondLeakInfoMaskLeakString;
        String secondLeakInfoAhiString;
        String secondLeakInfoUsage;
        // 0x3c08 is the union of the three second-leak masks below; this object's ahi value goes
        // to maskLeakAltText and its summary to pressureText.
        if ((dirtyFlags & 0x3c08L) != 0) {
            if ((dirtyFlags & 0x2408L) != 0) {
                // read secondLeakInfo.maskLeak
                double secondLeakInfoMaskLeak = (secondLeakInfo != null) ? secondLeakInfo.getScore() : 0.0;
                secondLeakInfoMaskLeakString = maskLeakRightText.getResources().getString(R.string.sleep_mask_leak_format, Double.valueOf(secondLeakInfoMaskLeak));
            } else {
                secondLeakInfoMaskLeakString = null;
            }
            if ((dirtyFlags & 0x2808L) != 0) {
                // read secondLeakInfo.ahi
                double secondLeakInfoAhi = (secondLeakInfo != null) ? secondLeakInfo.getHours() : 0.0;
                secondLeakInfoAhiString = maskLeakAltText.getResources().getString(R.string.sleep_ahi_format, Double.valueOf(secondLeakInfoAhi));
            } else {
                secondLeakInfoAhiString = null;
            }
            // read secondLeakInfo.usage
            secondLeakInfoUsage = ((dirtyFlags & 0x3008L) != 0 && secondLeakInfo != null) ? secondLeakInfo.getSummary() : null;
        } else {
            secondLeakInfoUsage = null;
            secondLeakInfoAhiString = null;
            secondLeakInfoMaskLeakString = null;
        }

        // Each write uses the same mask as the computation of its value, so a string left null by
        // a skipped branch never reaches a view, and a property change touches only its own view.
        if(sleepStatsFlags != 0) {
            this.sleepScoreView.setVisibility(sleepStatsCardVisibility);
        }
        if((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.maskLeakLeftText, leakInfoMaskLeakString);
        }
        if((dirtyFlags & 0x2408L) != 0) {
            TextViewBindingAdapter.setText(this.maskLeakRightText, secondLeakInfoMaskLeakString);
        }
        if((dirtyFlags & 0x2021L) != 0) {
            TextViewBindingAdapter.setText(this.ahiText, leakInfoAhiString);
        }
        if((dirtyFlags & 0x2808L) != 0) {
            TextViewBindingAdapter.setText(this.maskLeakAltText, secondLeakInfoAhiString);
        }
        if((dirtyFlags & 0x2041L) != 0) {
            TextViewBindingAdapter.setText(this.usageText, leakInfoUsage);
        }
        if((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.pressureText, secondLeakInfoUsage);
        }
        if((dirtyFlags & 0x2104L) != 0) {
            TextViewBindingAdapter.setText(this.humidityLeftText, humidityInfoLeftHumidityString);
        }
        if((dirtyFlags & 0x2204L) != 0) {
            TextViewBindingAdapter.setText(this.humidityRightText, humidityInfoRightHumidityString);
        }
    }

    /**
     * Four observed local field slots, 0 to 3, matching the slots used by the setters and
     * onFieldChange.
     */
    private MoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sleepScoreView = (TextView) bindings[1];
        this.sleepScoreView.setTag(null);
        this.maskLeakLeftText = (TextView) bindings[2];
        this.maskLeakLeftText.setTag(null);
        this.maskLeakRightText = (TextView) bindings[3];
        this.maskLeakRightText.setTag(null);
        this.ahiText = (TextView) bindings[4];
        this.ahiText.setTag(null);
        this.maskLeakAltText = (TextView) bindings[5];
        this.maskLeakAltText.setTag(null);
        this.usageText = (TextView) bindings[6];
        this.usageText.setTag(null);
        this.pressureText = (TextView) bindings[7];
        this.pressureText.setTag(null);
        this.humidityLeftText = (TextView) bindings[8];
        this.humidityLeftText.setTag(null);
        this.humidityRightText = (TextView) bindings[9];
        this.humidityRightText.setTag(null);
        // invalidateAll comes last, after every view is assigned, so the first pass can write all
        // of them.
        setRootTag(root);
        invalidateAll();
    }
}
