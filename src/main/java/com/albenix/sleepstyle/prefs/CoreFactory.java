/*
 * Factory that builds a ConfigStore by taking the Application from its provider and passing it to
 * AppModule.provideCore. Each get resolves the provider again, so each call returns a new
 * ConfigStore and no instance is cached here.
 */
package com.albenix.sleepstyle.prefs;

import android.app.Application;

import com.albenix.sleepstyle.data.store.ConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreFactory implements Factory<ConfigStore> {
    private final Provider<Application> applicationProvider;

    public CoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static CoreFactory create(Provider<Application> applicationProvider) {
        return new CoreFactory(applicationProvider);
    }

    public static ConfigStore provideFromProvider(Provider<Application> applicationProvider) {
        return provideInstance(applicationProvider.get());
    }

    public static ConfigStore provideInstance(Application application) {
        // With the provideCore shown, which returns a newly built object, this check always
        // passes. If that method ever returned null, checkNotNull would throw NullPointerException
        // with this message.
        return (ConfigStore) Preconditions.checkNotNull(AppModule.provideCore(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConfigStore get() {
        return provideFromProvider(this.applicationProvider);
    }
}
