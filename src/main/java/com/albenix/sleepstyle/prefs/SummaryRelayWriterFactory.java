/*
 * Factory for the writer of relay info stored under EXTRA_SUMMARY_RELAY_INFO. get resolves
 * SharedPreferences, passes it to RelayModule.provideSummaryRelayWriter and null-checks the
 * result, so each call yields a new RelayInfoSaver.
 */
package com.albenix.sleepstyle.prefs;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.data.sync.RelayInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SummaryRelayWriterFactory implements Factory<ValueWriter<RelayInfo>> {
    /**
     * The same module instance is reused for every get; only the preferences are fetched again on
     * each call.
     */
    private final RelayModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public SummaryRelayWriterFactory(RelayModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static SummaryRelayWriterFactory create(RelayModule module, Provider<SharedPreferences> preferencesProvider) {
        return new SummaryRelayWriterFactory(module, preferencesProvider);
    }

    /**
     * Resolves the provider exactly once and then delegates to provideInstance.
     */
    public static ValueWriter<RelayInfo> provideFromProvider(RelayModule instance, Provider<SharedPreferences> preferencesProvider) {
        return provideInstance(instance, preferencesProvider.get());
    }

    public static ValueWriter<RelayInfo> provideInstance(RelayModule instance, SharedPreferences preferences) {
        // The cast to raw ValueWriter is unchecked. checkNotNull throws NullPointerException with
        // the message if the module returns null.
        return (ValueWriter) Preconditions.checkNotNull(instance.provideSummaryRelayWriter(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ValueWriter<RelayInfo> get() {
        return provideFromProvider(this.module, this.preferencesProvider);
    }
}
