package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;

/**
 * Binding for fragment_abouts_terms_and_conditions with no variables: a web page and the progress bar the
 * caller shows while it loads.
 */
public abstract class ViewWebBinding extends ViewDataBinding {
    public final ProgressBar progress;
    public final WebView webView;

    protected ViewWebBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.webView = webView;
    }
    /**
     * Inflated without a parent. The caller attaches the root.
     */
    public static ViewWebBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWebBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        return (ViewWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_abouts_terms_and_conditions, null, false, bindingComponent);
    }
}
