package app.bluetooth.accessory;

import com.albenix.smarttalk.device.SessionHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an AccessoryBus through the module; both providers are asked again on every get().
 */
public final class AccessoryBusFactory implements Factory<AccessoryBus> {
  private final AccessoryBusModule module;
  private final Provider<AccessoryConfig> configProvider;
  private final Provider<SessionHolder> sessionHolderProvider;

  public AccessoryBusFactory(AccessoryBusModule module, Provider<AccessoryConfig> configProvider,
      Provider<SessionHolder> sessionHolderProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.sessionHolderProvider = sessionHolderProvider;
  }

  public static AccessoryBusFactory create(AccessoryBusModule module,
      Provider<AccessoryConfig> configProvider, Provider<SessionHolder> sessionHolderProvider) {
    return new AccessoryBusFactory(module, configProvider, sessionHolderProvider);
  }

  @Override
  public AccessoryBus get() {
    return Preconditions.checkNotNull(module.provideBus(configProvider.get(), sessionHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
