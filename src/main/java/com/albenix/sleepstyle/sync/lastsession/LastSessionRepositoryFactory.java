package com.albenix.sleepstyle.sync.lastsession;

import com.albenix.sleepstyle.data.prefs.storage.PreferenceStorage;

/**
 * Both providers are read every time get() runs, so each call builds a new LastSessionRepository.
 */
public final class LastSessionRepositoryFactory implements d.b.b_2<LastSessionRepository> {
  private final f.a.a_2<PreferenceStorage> storageProvider;
  private final f.a.a_2<LastSessionSerializer> serializerProvider;

  public LastSessionRepositoryFactory(
      f.a.a_2<PreferenceStorage> storageProvider,
      f.a.a_2<LastSessionSerializer> serializerProvider) {
    this.storageProvider = storageProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public LastSessionRepository get() {
    return provideRepository(storageProvider, serializerProvider);
  }

  public static LastSessionRepositoryFactory create(
      f.a.a_2<PreferenceStorage> storageProvider,
      f.a.a_2<LastSessionSerializer> serializerProvider) {
    return new LastSessionRepositoryFactory(storageProvider, serializerProvider);
  }

  public static LastSessionRepository provideRepository(
      f.a.a_2<PreferenceStorage> storageProvider,
      f.a.a_2<LastSessionSerializer> serializerProvider) {
    // The storage is taken from its provider before the serializer.
    return new LastSessionRepository(storageProvider.get(), serializerProvider.get());
  }
}
