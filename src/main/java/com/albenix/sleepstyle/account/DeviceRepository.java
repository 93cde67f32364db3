package com.albenix.sleepstyle.account;

import com.albenix.sleepstyle.data.prefs.storage.KeyValueStore;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.google.common.base.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the store of the signed-in user's credentials: encrypted by AccountConfig, under the
 * preference ENCRYPTED_PASSWORD. Each get() builds a new store.
 */
public final class DeviceRepository implements Factory<ValueStore<RegistrationEvent>> {
    private final Provider<AccountConfig> configProvider;
    private final Provider<KeyValueStore> storageProvider;

    public DeviceRepository(Provider<AccountConfig> configProvider, Provider<KeyValueStore> storageProvider) {
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
    }

    public static DeviceRepository create(Provider<AccountConfig> configProvider, Provider<KeyValueStore> storageProvider) {
        return new DeviceRepository(configProvider, storageProvider);
    }

    @Override
    public ValueStore<RegistrationEvent> get() {
        return new CredentialStore(configProvider.get(), storageProvider.get());
    }

    static final class CredentialStore implements ValueStore<RegistrationEvent> {
        private static final String KEY = "ENCRYPTED_PASSWORD";

        private final AccountConfig config;
        private final KeyValueStore storage;

        CredentialStore(AccountConfig config, KeyValueStore storage) {
            this.config = config;
            this.storage = storage;
        }

        @Override
        public synchronized Optional<RegistrationEvent> read() {
            String encrypted = storage.get(KEY);
            if (encrypted == null) {
                return Optional.absent();
            }
            return Optional.of(new RegistrationEvent(config.decrypt(encrypted)));
        }

        /**
         * Null removes the stored credentials (logout).
         */
        @Override
        public synchronized void write(RegistrationEvent event) {
            storage.put(KEY, event == null ? null : config.encrypt(event.toString()));
        }
    }
}
