/*
 * Factory for the reader of relay info stored under EXTRA_DETAILED_RELAY_INFO. get resolves
 * SharedPreferences from the provider, passes it to RelayModule.provideDetailedRelayReader and
 * null-checks the result, so each call yields a new RelayInfoLoader.
 */
package com.albenix.sleepstyle.prefs;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.data.sync.RelayInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailedRelayReaderFactory implements Factory<OptionalReader<RelayInfo>> {
    /**
     * The same module instance is reused for every get; only the preferences are fetched again on
     * each call.
     */
    private final RelayModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public DetailedRelayReaderFactory(RelayModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static DetailedRelayReaderFactory create(RelayModule module, Provider<SharedPreferences> preferencesProvider) {
        return new DetailedRelayReaderFactory(module, preferencesProvider);
    }

    /**
     * Resolves the provider exactly once and delegates, so callers holding a Provider and callers
     * holding plain SharedPreferences share one construction path.
     */
    public static OptionalReader<RelayInfo> provideFromProvider(RelayModule instance, Provider<SharedPreferences> preferencesProvider) {
        return provideInstance(instance, preferencesProvider.get());
    }

    public static OptionalReader<RelayInfo> provideInstance(RelayModule instance, SharedPreferences preferences) {
        // The cast to raw OptionalReader is unchecked. checkNotNull throws NullPointerException
        // with the message if the module returns null.
        return (OptionalReader) Preconditions.checkNotNull(instance.provideDetailedRelayReader(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OptionalReader<RelayInfo> get() {
        return provideFromProvider(this.module, this.preferencesProvider);
    }
}
