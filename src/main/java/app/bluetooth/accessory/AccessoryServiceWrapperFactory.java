package app.bluetooth.accessory;

import app.bluetooth.AccessoryService;

import com.albenix.sleepstyle.events.AccessoryServiceWrapper;
import com.albenix.sleepstyle.events.EventPoster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the wrapper that forwards the accessory service's callbacks to the event bus.
 */
public final class AccessoryServiceWrapperFactory implements Factory<AccessoryServiceWrapper> {
  private final AccessoryModule module;
  private final Provider<AccessoryService> serviceProvider;
  private final Provider<EventPoster> busProvider;

  public AccessoryServiceWrapperFactory(AccessoryModule module,
      Provider<AccessoryService> serviceProvider, Provider<EventPoster> busProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.busProvider = busProvider;
  }

  public static AccessoryServiceWrapperFactory create(AccessoryModule module,
      Provider<AccessoryService> serviceProvider, Provider<EventPoster> busProvider) {
    return new AccessoryServiceWrapperFactory(module, serviceProvider, busProvider);
  }

  @Override
  public AccessoryServiceWrapper get() {
    return Preconditions.checkNotNull(module.provideWrapper(serviceProvider.get(), busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
