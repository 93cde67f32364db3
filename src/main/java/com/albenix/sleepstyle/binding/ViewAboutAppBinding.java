/*
 * Abstract binding type for the about-app layout that exposes its RecyclerView as list. Both
 * factory methods inflate R.layout.view_about_app with no parent and without attaching it, then
 * cast the result; inflate supplies the default binding component.
 */
package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.R;

public abstract class ViewAboutAppBinding extends ViewDataBinding {
    public final RecyclerView list;

    protected ViewAboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
    public static ViewAboutAppBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAboutAppBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        return (ViewAboutAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_about_app, null, false, bindingComponent);
    }
}
