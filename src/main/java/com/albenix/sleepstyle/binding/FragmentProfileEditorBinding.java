/*
 * Abstract binding type for the profile editor layout. It exposes the action text, about text, two
 * name fields and two layouts as public fields, holds the UserProfileState and
 * BirthdateClickListener variables, and declares their setters for the implementation class to
 * fill in. Both factory methods inflate R.layout.fragment_profile_editor; inflate supplies the
 * default binding component.
 */
package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.account.profile.BirthdateClickListener;
import com.albenix.sleepstyle.stories.account.profile2.UserProfileState;
import com.albenix.sleepstyle.view.widget.AutoFitTextView;

public abstract class FragmentProfileEditorBinding extends ViewDataBinding {
    public final TextView actionText;
    public final AutoFitTextView aboutText;
    public final EditText firstNameEdit;
    public final LinearLayout firstNameLayout;
    public final LinearLayout namesLayout;
    public final EditText lastNameEdit;
    // variables
    protected UserProfileState mViewModel;
    protected BirthdateClickListener mListener;

    // the last-name layout is passed in but not kept
    protected FragmentProfileEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout firstNameLayout, LinearLayout lastNameLayout, LinearLayout namesLayout, TextView actionText, AutoFitTextView aboutText, EditText firstNameEdit, EditText lastNameEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNameLayout = firstNameLayout;
        this.namesLayout = namesLayout;

        this.actionText = actionText;
        this.aboutText = aboutText;
        this.firstNameEdit = firstNameEdit;
        this.lastNameEdit = lastNameEdit;
    }
    public abstract void setListener(BirthdateClickListener Listener);
    public abstract void setViewModel(UserProfileState ViewModel);

    public static FragmentProfileEditorBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProfileEditorBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // The null parent and false attach flag leave the returned root detached, so the caller
        // must add it to a view hierarchy.
        return (FragmentProfileEditorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_editor, null, false, bindingComponent);
    }
}
