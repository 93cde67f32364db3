/*
 * Binds a RegistrationViewModel and a RegistrationNavigator to the registration screen. The view
 * model is observed in slot 0; onChangeRegistrationViewModel turns each property notification into
 * its own dirty bit, and executeBindings reads only the properties whose masks match and updates
 * the title text, buttons, check box and progress card. The navigator is only stored; six
 * ClickDispatcher listeners, made once in the constructor and attached on full invalidation, call
 * back into onClick, which picks the navigator method by source id. Bit 0x400 from invalidateAll
 * is in every mask, so a full invalidation rebinds every bound view.
 */
package com.albenix.sleepstyle.binding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.generated.callback.ClickDispatcher;
import com.albenix.sleepstyle.stories.account.registration.RegistrationNavigator;
import com.albenix.sleepstyle.stories.account.registration.RegistrationViewModel;

/**
 * Binding for the registration layout. It implements ClickCallback so that the six ClickDispatcher
 * listeners can route back into onClick using their source ids.
 */
public class RegistrationBindingImpl extends RegistrationBinding implements ClickDispatcher.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only three views are found by id, in slots 10 to 12; slots 0 to 9 come from the views'
        // layout tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.activity_registration_pb, 11);
        sViewsWithIds.put(R.id.registration_viewpager, 12);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final androidx.cardview.widget.CardView cardView;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener's number is the source id its ClickDispatcher passes to onClick;
     * executeBindings attaches 1 to back, 2 to login, 3 to register, 4 to forgot, 5 to next and 6
     * to skip.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public RegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0 for the view model. The casts follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.albenix.sleepstyle.view.utils.NonSwipeableViewPager) bindings[12]
            , (android.widget.Button) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        this.backButton.setTag(null);
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.forgotButton.setTag(null);
        this.nextButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[7];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickDispatcher(this, 6);
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x400 is in every mask of executeBindings, so overwriting
                // pending bits loses no update.
                mDirtyFlags = 0x400L;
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
        boolean variableSet = true;
        // Id 75 is the observed view model and id 40 the navigator; a wrong type throws
        // ClassCastException and an unknown id returns false.
        if (75 == variableId) {
            setRegistrationData((RegistrationViewModel) variable);
        }
        else if (40 == variableId) {
            setRegistrationModel((RegistrationNavigator) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegistrationModel(RegistrationNavigator RegistrationModel) {
        // The navigator is not observed, so only replacing it sets bit 0x2. No view reads that
        // bit, because onClick reads this field at click time.
        this.mRegistrationModel = RegistrationModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setRegistrationData(RegistrationViewModel RegistrationData) {
        // Registers the new view model in slot 0, dropping the old one's listener, before storing
        // it, so its property notifications reach onChangeRegistrationViewModel.
        updateRegistration(0, RegistrationData);
        this.mRegistrationData = RegistrationData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; the navigator is never registered, so no notification comes
        // from it.
        switch (localFieldId) {
            case 0 :
                return onChangeRegistrationViewModel((RegistrationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field ids map to bits used in executeBindings: 33 title (0x4), 56 click-check array (0x8),
     * 30 skip visibility (0x10), 11 progress visibility (0x20), 55 check-box listener (0x40), 2
     * card visibility (0x80), 41 action-buttons enabled (0x100), 1 progress alpha (0x200); 0 marks
     * the whole object (0x1). Unknown ids return false and cause no rebind.
     */
    private boolean onChangeRegistrationViewModel(RegistrationViewModel RegistrationViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
            // Copy-and-clear under the lock, so notifications during the pass set fresh bits and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        // These defaults apply when registrationData is null: visibilities 0 (View.VISIBLE),
        // buttons disabled, alpha 0.0f, and null title and listener.
        int registrationDataCardVisibility = 0;
        boolean registrationDataGetViewClickCheckIsBackEnable = false;
        RegistrationViewModel registrationData = mRegistrationData;
        boolean[] registrationDataGetViewClickCheck = null;
        CompoundButton.OnCheckedChangeListener registrationDataAgreeCheckBoxListener = null;
        java.lang.String registrationDataTitle = null;
        int registrationDataSkipButtonVisibility = 0;
        boolean registrationDataActionButtonsEnabled = false;
        boolean registrationDataGetViewClickCheckIsForgotEnable = false;
        boolean registrationDataGetViewClickCheckIsNextEnable = false;
        float registrationDataProgressAlpha = 0.0f;
        int registrationDataProgressVisibility = 0;
        boolean registrationDataGetViewClickCheckIsLoginEnable = false;

        // 0x7fd holds every bit except 0x2, so a pass caused only by setRegistrationModel reads no
        // property and writes no view.
        if ((dirtyFlags & 0x7fdL) != 0) {


                if ((dirtyFlags & 0x481L) != 0) {
                        if (registrationData != null) {
                            // read registrationData.cardVisibility
                            registrationDataCardVisibility = registrationData.getCardVisibility();
                        }
                }
                if ((dirtyFlags & 0x501L) != 0) {
                        if (registrationData != null) {
                            // read registrationData.actionButtonsEnabled
                            registrationDataActionButtonsEnabled = registrationData.isActionButtonsEnabled();
                        }
                }
                if ((dirtyFlags & 0x601L) != 0) {
                        if (registrationData != null) {
                            // read registrationData.progressAlpha
                            registrationDataProgressAlpha = registrationData.getProgressAlpha();
                        }
                }
                // Example: field id 56 sets 0x8, which lies only in 0x409, so the pass re-reads
                // getViewClickCheck and updates only the four buttons' enabled and activated
                // states.
                if ((dirtyFlags & 0x409L) != 0) {


                        if (registrationData != null) {
                            // read registrationData.getViewClickCheck()
                            registrationDataGetViewClickCheck = registrationData.getViewClickCheck();
                        }


                        // getFromArray returns false for an index outside the array, so a short
                        // array leaves the missing buttons disabled; a null array leaves all four
                        // false.
                        if (registrationDataGetViewClickCheck != null) {
                            // read registrationData.getViewClickCheck()[2]
                            registrationDataGetViewClickCheckIsForgotEnable = getFromArray(registrationDataGetViewClickCheck, 2);
                            // read registrationData.getViewClickCheck()[0]
                            registrationDataGetViewClickCheckIsLoginEnable = getFromArray(registrationDataGetViewClickCheck, 0);
                            // read registrationData.getViewClickCheck()[3]
                            registrationDataGetViewClickCheckIsNextEnable = getFromArray(registrationDataGetViewClickCheck, 3);
                            // read registrationData.getViewClickCheck()[1]
                            registrationDataGetViewClickCheckIsBackEnable = getFromArray(registrationDataGetViewClickCheck, 1);
                        }
                }
                if ((dirtyFlags & 0x441L) != 0) {


                        if (registrationData != null) {
                            // read registrationData.getAgreeCheckBoxListener()
                            registrationDataAgreeCheckBoxListener = registrationData.getAgreeCheckBoxListener();
                        }
                }
                if ((dirtyFlags & 0x405L) != 0) {
                        if (registrationData != null) {
                            // read registrationData.title
                            registrationDataTitle = registrationData.getTitle();
                        }
                }
                if ((dirtyFlags & 0x421L) != 0) {
                        if (registrationData != null) {
                            // read registrationData.progressVisibility
                            registrationDataProgressVisibility = registrationData.getProgressVisibility();
                        }
                }
                if ((dirtyFlags & 0x411L) != 0) {

                        if (registrationData != null) {
                            // read registrationData.skipButtonVisibility
                            registrationDataSkipButtonVisibility = registrationData.getSkipButtonVisibility();
                        }
                }
        }

        // Attached only on full invalidation, since the six ClickDispatcher instances are final
        // and never change.
        if ((dirtyFlags & 0x400L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
            this.loginButton.setOnClickListener(mCallback2);
            this.registerButton.setOnClickListener(mCallback3);
            this.forgotButton.setOnClickListener(mCallback4);
            this.nextButton.setOnClickListener(mCallback5);
            this.skipButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // Array slots map as 0 login, 1 register, 2 forgot, 3 next; the same value both
            // enables the button and sets its activated state.
            this.loginButton.setEnabled(registrationDataGetViewClickCheckIsLoginEnable);
            this.registerButton.setEnabled(registrationDataGetViewClickCheckIsBackEnable);
            this.forgotButton.setEnabled(registrationDataGetViewClickCheckIsForgotEnable);
            this.nextButton.setEnabled(registrationDataGetViewClickCheckIsNextEnable);
            // setActivated and setAlpha exist only from API level 11, hence this check and the one
            // before the alpha update.
            if(getBuildSdkInt() >= 11) {
                this.loginButton.setActivated(registrationDataGetViewClickCheckIsLoginEnable);
                this.registerButton.setActivated(registrationDataGetViewClickCheckIsBackEnable);
                this.forgotButton.setActivated(registrationDataGetViewClickCheckIsForgotEnable);
                this.nextButton.setActivated(registrationDataGetViewClickCheckIsNextEnable);
            }
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.skipButton.setVisibility(registrationDataSkipButtonVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            // Installs the view model's checked-change listener with a null inverse listener, so
            // checking the box writes nothing back into the view model through this binding.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, registrationDataAgreeCheckBoxListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // The card's visibility comes from progressVisibility, while the check box below takes
            // cardVisibility.
            this.cardView.setVisibility(registrationDataProgressVisibility);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, registrationDataTitle);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.agreeCheckBox.setVisibility(registrationDataCardVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // actionButtonsEnabled controls only skipButton's enabled state here.
            this.skipButton.setEnabled(registrationDataActionButtonsEnabled);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            if(getBuildSdkInt() >= 11) {
                // With a null view model the alpha stays 0.0f, which makes the skip button fully
                // transparent.
                this.skipButton.setAlpha(registrationDataProgressAlpha);
            }
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // registrationModel != null
        boolean registrationModelJavaLangObjectNull = false;
        // registrationModel
        RegistrationNavigator registrationModel = mRegistrationModel;



        // The navigator is copied into a local and checked once; while it is null, every click is
        // ignored.
        registrationModelJavaLangObjectNull = (registrationModel) != (null);
        if (registrationModelJavaLangObjectNull) {




            // Example: loginButton carries mCallback2, so its click arrives as source id 2 and
            // calls onOptionClick(0); register, forgot and next map to options 1, 2 and 3.
            switch(sourceId) {
                case 1: {
                    // registrationModel.onBackClick()
                    registrationModel.onBackClick();
                    break;
                }
                case 2: {
                    // registrationModel.onOptionClick(0)
                    int intZero0 = 0;

                    registrationModel.onOptionClick(intZero0);
                    break;
                }
                case 3: {
                    // registrationModel.onOptionClick(1)
                    int intOne1 = 1;

                    registrationModel.onOptionClick(intOne1);
                    break;
                }
                case 4: {
                    // registrationModel.onOptionClick(2)
                    int intTwo2 = 2;

                    registrationModel.onOptionClick(intTwo2);
                    break;
                }
                case 5: {
                    // registrationModel.onOptionClick(3)
                    int intThree3 = 3;

                    registrationModel.onOptionClick(intThree3);
                    break;
                }
                case 6: {
                    // registrationModel.onSkipClick()
                    registrationModel.onSkipClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
