package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;

/**
 * Binding for view_legal with no variables: the caller sets the title and the list's adapter.
 */
public abstract class ViewAboutTextBinding extends ViewDataBinding {
    public final ListView list;
    public final TextView title;

    protected ViewAboutTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView list, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.title = title;
    }
    /**
     * Inflated without a parent. The caller attaches the root.
     */
    public static ViewAboutTextBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAboutTextBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        return (ViewAboutTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_legal, null, false, bindingComponent);
    }
}
