/*
 * Dagger factory that builds a DownloadFunction from a MetricsFetcher provider.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadFunctionFactory implements Factory<DownloadFunction> {
  private final Provider<MetricsFetcher> provider;

  public DownloadFunctionFactory(Provider<MetricsFetcher> provider) {
    this.provider = provider;
  }

  /**
   * Each call builds a new DownloadFunction through newInstance.
   */
  @Override
  public DownloadFunction get() {
    return newInstance(provider);
  }

  public static DownloadFunctionFactory create(Provider<MetricsFetcher> provider) {
    return new DownloadFunctionFactory(provider);
  }

  /**
   * Calls downloader.get() once, at construction, so the function keeps that one MetricsFetcher
   * for its whole life.
   */
  public static DownloadFunction newInstance(Provider<MetricsFetcher> downloader) {
    return new DownloadFunction(downloader.get());
  }
}
