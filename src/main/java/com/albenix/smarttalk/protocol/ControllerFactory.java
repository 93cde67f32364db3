/*
 * Dagger factory that builds a Discoverer by taking one instance from each of five providers and
 * handing them, in a fixed order, to SessionModule.createController. The static methods let
 * callers skip the factory object: provideFromProviders resolves the providers, then
 * provideChecked calls the module and rejects a null result. Nothing is cached, so each get runs
 * the providers again and returns a new object.
 */
package com.albenix.smarttalk.protocol;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ControllerFactory implements Factory<Discoverer> {
  private final SessionModule module;

  private final Provider<ChannelOpener> sourceProvider;

  private final Provider<SessionOpener> optionsProvider;

  private final Provider<DeviceReader> readerProvider;

  private final Provider<InfoSource> reportProvider;

  private final Provider<InfoFetcher> handlerProvider;

  public ControllerFactory(SessionModule module,
      Provider<ChannelOpener> sourceProvider,
      Provider<SessionOpener> optionsProvider,
      Provider<DeviceReader> readerProvider,
      Provider<InfoSource> reportProvider,
      Provider<InfoFetcher> handlerProvider) {
    // Providers are stored unresolved; they are only called inside get, so construction triggers
    // no dependency creation.
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.optionsProvider = optionsProvider;
    this.readerProvider = readerProvider;
    this.reportProvider = reportProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ControllerFactory create(SessionModule module,
      Provider<ChannelOpener> sourceProvider,
      Provider<SessionOpener> optionsProvider,
      Provider<DeviceReader> readerProvider,
      Provider<InfoSource> reportProvider,
      Provider<InfoFetcher> handlerProvider) {
    return new ControllerFactory(module , sourceProvider, optionsProvider, readerProvider, reportProvider, handlerProvider);
  }

  public static Discoverer provideFromProviders(SessionModule instance,
      Provider<ChannelOpener> sourceProvider,
      Provider<SessionOpener> optionsProvider,
      Provider<DeviceReader> readerProvider,
      Provider<InfoSource> reportProvider,
      Provider<InfoFetcher> handlerProvider) {
    // Resolves all five providers before the module is called, so a provider that throws stops
    // creation before createController runs.
    return provideChecked(instance, sourceProvider.get(), optionsProvider.get(), readerProvider.get(), reportProvider.get(), handlerProvider.get());
  }

  public static Discoverer provideChecked(SessionModule instance, ChannelOpener source,
      SessionOpener options, DeviceReader reader, InfoSource report, InfoFetcher handler) {
    Discoverer provided = instance.createController(source, options, reader, report, handler);
    // Throws NullPointerException with this message if the module returns null, so a null
    // Discoverer never leaves the factory.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public Discoverer get() {
    return provideFromProviders(module, sourceProvider, optionsProvider, readerProvider, reportProvider, handlerProvider);
  }
}
