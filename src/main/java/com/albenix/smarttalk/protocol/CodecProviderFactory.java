package com.albenix.smarttalk.protocol;

import android.content.res.Resources;

import com.albenix.smarttalk.codec.CodecConfig;
import com.albenix.smarttalk.codec.CodecProvider;
import d.b.b_2;
import d.b.d_2;
import f.a.a_2;

/**
 * Each get() asks the module for a new ResourceCodecProvider built from the resources and codec
 * config current at that call.
 */
public final class CodecProviderFactory implements b_2<CodecProvider> {

  private final ProtocolModule module;
  private final a_2<Resources> resourcesProvider;
  private final a_2<CodecConfig> codecConfigProvider;

  public CodecProviderFactory(ProtocolModule module,
      a_2<Resources> resourcesProvider,
      a_2<CodecConfig> codecConfigProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.codecConfigProvider = codecConfigProvider;
  }

  public static CodecProviderFactory create(ProtocolModule module,
      a_2<Resources> resourcesProvider,
      a_2<CodecConfig> codecConfigProvider) {
    return new CodecProviderFactory(module, resourcesProvider, codecConfigProvider);
  }

  public static CodecProvider provideFromProviders(ProtocolModule module,
      a_2<Resources> resourcesProvider,
      a_2<CodecConfig> codecConfigProvider) {
    // Resources and config are fetched from their providers on every call.
    return provideChecked(module, resourcesProvider.get(), codecConfigProvider.get());
  }

  public static CodecProvider provideChecked(ProtocolModule module, Resources resources,
      CodecConfig codecConfig) {
    CodecProvider codecProvider = module.provideCodecProvider(resources, codecConfig);
    d_2.c(codecProvider, "Cannot return null from a non-@Nullable @Provides method");
    return codecProvider;
  }

  @Override public CodecProvider get() {
    return provideFromProviders(module, resourcesProvider, codecConfigProvider);
  }
}
