package com.albenix.smarttalk.protocol;

import com.albenix.smarttalk.message.ProtocolInfoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no input but the module; each get() returns a new ProtocolInfoImpl, so callers never share
 * an instance.
 */
public final class ProtocolInfoProviderFactory implements Factory<ProtocolInfoProvider> {

  private final ProtocolModule module;

  public ProtocolInfoProviderFactory(ProtocolModule module) {
    this.module = module;
  }

  public static ProtocolInfoProviderFactory create(ProtocolModule module) {
    return new ProtocolInfoProviderFactory(module);
  }

  public static ProtocolInfoProvider provideInfoProvider(ProtocolModule module) {
    return provideChecked(module);
  }

  public static ProtocolInfoProvider provideChecked(ProtocolModule module) {
    ProtocolInfoProvider infoProvider = module.provideInfoProvider();
    Preconditions.checkNotNull(infoProvider, "Cannot return null from a non-@Nullable @Provides method");
    return infoProvider;
  }

  @Override public ProtocolInfoProvider get() {
    return provideInfoProvider(module);
  }
}
