package com.albenix.sleepstyle.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import com.albenix.sleepstyle.prefs.AppModule;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the app's default SharedPreferences through prefs.AppModule.
 */
public final class PreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Application> applicationProvider;

    public PreferencesFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static PreferencesFactory create(Provider<Application> applicationProvider) {
        return new PreferencesFactory(applicationProvider);
    }

    @Override
    public SharedPreferences get() {
        return AppModule.provideSharedPreferences(applicationProvider.get());
    }
}
