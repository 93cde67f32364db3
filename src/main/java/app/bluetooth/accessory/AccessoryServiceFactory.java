package app.bluetooth.accessory;

import android.content.Context;

import app.bluetooth.AccessoryService;
import app.bluetooth.NameFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

/**
 * Builds the accessory service through the module; the providers are asked again on every get().
 */
public final class AccessoryServiceFactory implements Factory<AccessoryService> {
  private final AccessoryServiceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<NameFilter> nameFilterProvider;
  private final Provider<ExecutorService> executorProvider;

  public AccessoryServiceFactory(AccessoryServiceModule module, Provider<Context> contextProvider,
      Provider<NameFilter> nameFilterProvider, Provider<ExecutorService> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nameFilterProvider = nameFilterProvider;
    this.executorProvider = executorProvider;
  }

  public static AccessoryServiceFactory create(AccessoryServiceModule module,
      Provider<Context> contextProvider, Provider<NameFilter> nameFilterProvider,
      Provider<ExecutorService> executorProvider) {
    return new AccessoryServiceFactory(module, contextProvider, nameFilterProvider, executorProvider);
  }

  @Override
  public AccessoryService get() {
    return Preconditions.checkNotNull(
        module.provideService(contextProvider.get(), nameFilterProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
