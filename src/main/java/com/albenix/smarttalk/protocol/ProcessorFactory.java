/*
 * Dagger factory that supplies an InfoSource by resolving four providers, an IconIdResolver, an
 * InfoStringLoader, a SyncService and a SleepDataSource, and passing them in that order to
 * ProtocolModule.provideProcessor. get delegates to the static provideFromProviders, which
 * resolves the providers and hands the instances to provideChecked; that method calls the module
 * and rejects null. No instance is cached here, so each get asks every provider again.
 */
package com.albenix.smarttalk.protocol;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.sleepstyle.prefs.storage.info.IconIdResolver;
import com.albenix.sleepstyle.prefs.storage.info.InfoStringLoader;
import com.albenix.sleepstyle.prefs.storage.sync.SyncService;

@SuppressWarnings("all")
public final class ProcessorFactory implements Factory<InfoSource> {
  private final ProtocolModule module;

  private final Provider<IconIdResolver> storeProvider;

  private final Provider<InfoStringLoader> cacheProvider;

  private final Provider<SyncService> uploadProvider;

  private final Provider<SleepDataSource> sourceProvider;

  public ProcessorFactory(ProtocolModule module, Provider<IconIdResolver> storeProvider,
      Provider<InfoStringLoader> cacheProvider,
      Provider<SyncService> uploadProvider,
      Provider<SleepDataSource> sourceProvider) {
    // Only the module and providers are kept; nothing is resolved until get is called.
    this.module = module;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.uploadProvider = uploadProvider;
    this.sourceProvider = sourceProvider;
  }

  public static ProcessorFactory create(ProtocolModule module,
      Provider<IconIdResolver> storeProvider,
      Provider<InfoStringLoader> cacheProvider,
      Provider<SyncService> uploadProvider,
      Provider<SleepDataSource> sourceProvider) {
    return new ProcessorFactory(module , storeProvider, cacheProvider, uploadProvider, sourceProvider);
  }

  public static InfoSource provideFromProviders(ProtocolModule instance,
      Provider<IconIdResolver> storeProvider,
      Provider<InfoStringLoader> cacheProvider,
      Provider<SyncService> uploadProvider,
      Provider<SleepDataSource> sourceProvider) {
    // Every provider is resolved before the module runs, so a failing provider aborts the call
    // before provideProcessor sees any argument.
    return provideChecked(instance, storeProvider.get(), cacheProvider.get(), uploadProvider.get(), sourceProvider.get());
  }

  public static InfoSource provideChecked(ProtocolModule instance, IconIdResolver store,
      InfoStringLoader cache, SyncService upload, SleepDataSource source) {
    InfoSource provided = instance.provideProcessor(store, cache, upload, source);
    // Turns a null return from the module into NullPointerException at this point.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public InfoSource get() {
    return provideFromProviders(module, storeProvider, cacheProvider, uploadProvider, sourceProvider);
  }
}
