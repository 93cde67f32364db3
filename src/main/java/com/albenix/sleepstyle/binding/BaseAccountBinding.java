/*
 * Abstract binding base that holds an AccountNavigator variable for subclasses and passes the
 * component, root view and observable slot count to ViewDataBinding.
 */
package com.albenix.sleepstyle.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.stories.account.profile2.AccountNavigator;

public abstract class BaseAccountBinding extends ViewDataBinding {

    protected AccountNavigator mAccount;

    protected BaseAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
