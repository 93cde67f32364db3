package com.albenix.sleepstyle.view.utils;

import android.content.Context;
import android.widget.Toast;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Shows short messages in the context of the current screen; it is its own provider, built by
 * create() from the component's context.
 */
public final class ViewUtils implements Factory<ViewUtils> {
    private final Provider<Context> contextProvider;

    private ViewUtils(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ViewUtils create(Provider<Context> contextProvider) {
        return new ViewUtils(contextProvider);
    }

    @Override
    public ViewUtils get() {
        return this;
    }

    public void showMessage(String message) {
        Toast.makeText(contextProvider.get(), message, Toast.LENGTH_SHORT).show();
    }
}
