package com.albenix.sleepstyle.relay;

import com.albenix.sleepstyle.sync.metrics.cloud.upload.UploadItemBuilder;

import d.b.b_2;
import d.b.d_2;

import f.a.a_2;

import k.n;

/**
 * Provider for UploadItemBuilder that defers to RelayModule.provideUploader with a freshly read
 * component.
 */
public final class UploaderFactory implements b_2<UploadItemBuilder> {
  private final RelayModule module;

  private final a_2<n> componentProvider;

  public UploaderFactory(RelayModule module, a_2<n> component) {
    this.module = module;
    this.componentProvider = component;
  }

  public static UploaderFactory create(RelayModule instance, a_2<n> component) {
    return new UploaderFactory(instance, component);
  }

  public static UploadItemBuilder proxyProvideUploader(
      RelayModule instance, n component) {
    // The module's result goes through d_2.c with the non-@Nullable message.
    return d_2.c(instance.provideUploader(component), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadItemBuilder provideUploader(
      RelayModule module, a_2<n> componentProvider) {
    return proxyProvideUploader(module, componentProvider.get());
  }

  @Override
  public UploadItemBuilder get() {
    // Each call yields a new ProcessedUploader.
    return provideUploader(module, componentProvider);
  }
}
