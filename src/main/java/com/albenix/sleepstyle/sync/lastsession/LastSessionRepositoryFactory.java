/*
 * Dagger factory that builds a LastSessionRepository from a PreferenceStorage and a
 * LastSessionSerializer taken from its providers. Every get builds a new repository; the component
 * wraps this factory in DoubleCheck, and that wrapper limits it to one repository per component.
 */
package com.albenix.sleepstyle.sync.lastsession;

import com.albenix.sleepstyle.data.prefs.storage.PreferenceStorage;

public final class LastSessionRepositoryFactory implements dagger.internal.Factory<LastSessionRepository> {
  private final javax.inject.Provider<PreferenceStorage> storageProvider;
  private final javax.inject.Provider<LastSessionSerializer> serializerProvider;

  public LastSessionRepositoryFactory(
      javax.inject.Provider<PreferenceStorage> storageProvider,
      javax.inject.Provider<LastSessionSerializer> serializerProvider) {
    this.storageProvider = storageProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public LastSessionRepository get() {
    return provideRepository(storageProvider, serializerProvider);
  }

  public static LastSessionRepositoryFactory create(
      javax.inject.Provider<PreferenceStorage> storageProvider,
      javax.inject.Provider<LastSessionSerializer> serializerProvider) {
    return new LastSessionRepositoryFactory(storageProvider, serializerProvider);
  }

  public static LastSessionRepository provideRepository(
      javax.inject.Provider<PreferenceStorage> storageProvider,
      javax.inject.Provider<LastSessionSerializer> serializerProvider) {
    // Storage is fetched before the serializer, in argument order, so a failing storage lookup
    // means the serializer provider is never called.
    return new LastSessionRepository(storageProvider.get(), serializerProvider.get());
  }
}
