package com.albenix.smarttalk.protocol;

import android.content.res.Resources;

import com.albenix.smarttalk.codec.CodecConfig;
import com.albenix.smarttalk.codec.CodecProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() asks the module for a new ResourceCodecProvider built from the resources and codec
 * config current at that call.
 */
public final class CodecProviderFactory implements Factory<CodecProvider> {

  private final ProtocolModule module;
  private final Provider<Resources> resourcesProvider;
  private final Provider<CodecConfig> codecConfigProvider;

  public CodecProviderFactory(ProtocolModule module,
      Provider<Resources> resourcesProvider,
      Provider<CodecConfig> codecConfigProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.codecConfigProvider = codecConfigProvider;
  }

  public static CodecProviderFactory create(ProtocolModule module,
      Provider<Resources> resourcesProvider,
      Provider<CodecConfig> codecConfigProvider) {
    return new CodecProviderFactory(module, resourcesProvider, codecConfigProvider);
  }

  public static CodecProvider provideFromProviders(ProtocolModule module,
      Provider<Resources> resourcesProvider,
      Provider<CodecConfig> codecConfigProvider) {
    // Resources and config are fetched from their providers on every call.
    return provideChecked(module, resourcesProvider.get(), codecConfigProvider.get());
  }

  public static CodecProvider provideChecked(ProtocolModule module, Resources resources,
      CodecConfig codecConfig) {
    CodecProvider codecProvider = module.provideCodecProvider(resources, codecConfig);
    Preconditions.checkNotNull(codecProvider, "Cannot return null from a non-@Nullable @Provides method");
    return codecProvider;
  }

  @Override public CodecProvider get() {
    return provideFromProviders(module, resourcesProvider, codecConfigProvider);
  }
}
