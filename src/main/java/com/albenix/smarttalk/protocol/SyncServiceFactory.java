/*
 * Dagger factory for SyncService that resolves an Android Context and an ExecutorService and hands
 * both to ProtocolModule.provideSyncService, refusing a null result. Every get goes back to both
 * providers, so reuse depends on their scoping and on the module.
 */
package com.albenix.smarttalk.protocol;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.albenix.sleepstyle.prefs.storage.sync.SyncService;

@SuppressWarnings("all")
public final class SyncServiceFactory implements Factory<SyncService> {
  private final ProtocolModule module;

  private final Provider<Context> context;

  private final Provider<ExecutorService> executor;

  public SyncServiceFactory(ProtocolModule module, Provider<Context> context,
      Provider<ExecutorService> executor) {
    this.module = module;
    // Fields hold providers, not values, so no Context or executor is touched until get.
    this.context = context;
    this.executor = executor;
  }

  public static SyncServiceFactory create(ProtocolModule module,
      Provider<Context> context, Provider<ExecutorService> executor) {
    return new SyncServiceFactory(module , context, executor);
  }

  public static SyncService provideFromProviders(ProtocolModule instance,
      Provider<Context> context, Provider<ExecutorService> executor) {
    return provideChecked(instance, context.get(), executor.get());
  }

  public static SyncService provideChecked(ProtocolModule instance, Context context,
      ExecutorService executor) {
    SyncService provided = instance.provideSyncService(context, executor);
    // Checks the module's result, throwing NullPointerException with this message when it is null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public SyncService get() {
    return provideFromProviders(module, context, executor);
  }
}
