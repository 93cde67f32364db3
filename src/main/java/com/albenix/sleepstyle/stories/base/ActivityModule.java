/*
 * Supplies activity-level Android objects from one context that is not the Application. The
 * factory classes in this package each wrap one of these getters and turn a null result into a
 * NullPointerException.
 */
package com.albenix.sleepstyle.stories.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.SystemClock;

import java.util.Locale;

public class ActivityModule {

    private final Context context;

    public ActivityModule(Context context) {
        // Only Application instances are rejected. A null context passes and is stored, and
        // getResources or getInputMethodManager then throw NullPointerException.
        if (context instanceof Application) {
            throw new IllegalArgumentException("Only scoped contexts such as Activities or Services are accepted");
        }
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public Locale getLocale() {
        // Reads the process default at each call rather than the context's configuration, so a
        // later Locale.setDefault changes what is returned.
        return Locale.getDefault();
    }

    public InputMethodManager getInputMethodManager() {
      return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public Clock createSettings() {
        return new SystemClock();
    }
}
