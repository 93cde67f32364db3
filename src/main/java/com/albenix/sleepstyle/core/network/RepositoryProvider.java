/*
 * Builds the AccountRepository for dependency injection by handing four resolved stores to the
 * ComponentHolder module. The factory keeps Providers rather than values, so each get resolves
 * every store through its Provider again and passes the results straight to
 * module.accountRepository. Whether those are new or shared objects depends on how the Providers
 * were bound. A null repository from the module is rejected before any caller sees it.
 */
package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryProvider implements Factory<AccountRepository> {
  private final ComponentHolder module;

  private final Provider<ValueStore<AccountManager>> userSettingsStoreProvider;

  private final Provider<OptionalReader<SessionBundle>> sessionBundleReaderProvider;

  private final Provider<ValueStore<RegistrationEvent>> registrationEventStoreProvider;

  private final Provider<ValueStore<AccountState>> deviceEventStoreProvider;

  /**
   * Only stores references; no Provider is resolved until get, so building the factory never
   * creates a store.
   */
  public RepositoryProvider(ComponentHolder module, Provider<ValueStore<AccountManager>> userSettingsStoreProvider, Provider<OptionalReader<SessionBundle>> sessionBundleReaderProvider, Provider<ValueStore<RegistrationEvent>> registrationEventStoreProvider, Provider<ValueStore<AccountState>> deviceEventStoreProvider) {
    this.module = module;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
    this.sessionBundleReaderProvider = sessionBundleReaderProvider;
    this.registrationEventStoreProvider = registrationEventStoreProvider;
    this.deviceEventStoreProvider = deviceEventStoreProvider;
  }

  @Override
  public AccountRepository get() {
    return provideFromProviders(module, userSettingsStoreProvider, sessionBundleReaderProvider, registrationEventStoreProvider, deviceEventStoreProvider);
  }

  /**
   * Equivalent to the constructor and likewise resolves nothing.
   */
  public static RepositoryProvider create(ComponentHolder module, Provider<ValueStore<AccountManager>> userSettingsStoreProvider, Provider<OptionalReader<SessionBundle>> sessionBundleReaderProvider, Provider<ValueStore<RegistrationEvent>> registrationEventStoreProvider, Provider<ValueStore<AccountState>> deviceEventStoreProvider) {
    return new RepositoryProvider(module, userSettingsStoreProvider, sessionBundleReaderProvider, registrationEventStoreProvider, deviceEventStoreProvider);
  }

  public static AccountRepository provideFromProviders(ComponentHolder module, Provider<ValueStore<AccountManager>> userSettingsStoreProvider, Provider<OptionalReader<SessionBundle>> sessionBundleReaderProvider, Provider<ValueStore<RegistrationEvent>> registrationEventStoreProvider, Provider<ValueStore<AccountState>> deviceEventStoreProvider) {
    // The four Providers are resolved left to right before the module runs, so a failure in any of
    // them surfaces here ahead of the module call.
    return provide(module, userSettingsStoreProvider.get(), sessionBundleReaderProvider.get(), registrationEventStoreProvider.get(), deviceEventStoreProvider.get());
  }

  public static AccountRepository provide(ComponentHolder module, ValueStore<AccountManager> userSettingsStore, OptionalReader<SessionBundle> sessionBundleReader, ValueStore<RegistrationEvent> registrationEventStore, ValueStore<AccountState> deviceEventStore) {
    // The module gets resolved stores, not Providers, so it cannot defer creating them;
    // checkNotNull turns a null result into a NullPointerException carrying this message.
    AccountRepository result = module.accountRepository(userSettingsStore, sessionBundleReader, registrationEventStore, deviceEventStore);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
