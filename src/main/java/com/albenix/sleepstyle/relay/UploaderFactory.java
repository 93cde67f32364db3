/*
 * Supplies UploadItemBuilder instances to Dagger. get() resolves the Retrofit provider and passes
 * the value to RelayModule.provideUploader, and a null result fails checkNotNull. Nothing is
 * cached, so each get() yields a new ProcessedUploader built by the module.
 */
package com.albenix.sleepstyle.relay;

import com.albenix.sleepstyle.sync.metrics.cloud.upload.UploadItemBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UploaderFactory implements Factory<UploadItemBuilder> {
  private final RelayModule module;

  private final Provider<Retrofit> componentProvider;

  public UploaderFactory(RelayModule module, Provider<Retrofit> component) {
    this.module = module;
    this.componentProvider = component;
  }

  /**
   * Static counterpart of the constructor; the parameter named instance is the module.
   */
  public static UploaderFactory create(RelayModule instance, Provider<Retrofit> component) {
    return new UploaderFactory(instance, component);
  }

  public static UploadItemBuilder proxyProvideUploader(
      RelayModule instance, Retrofit component) {
    // The module's result goes through Preconditions.checkNotNull with the non-@Nullable message.
    return Preconditions.checkNotNull(instance.provideUploader(component), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Reads the provider at every call rather than once at construction, so the Retrofit used is
   * whatever the provider hands out at that moment.
   */
  public static UploadItemBuilder provideUploader(
      RelayModule module, Provider<Retrofit> componentProvider) {
    return proxyProvideUploader(module, componentProvider.get());
  }

  @Override
  public UploadItemBuilder get() {
    return provideUploader(module, componentProvider);
  }
}
