package com.albenix.sleepstyle.sync.metrics.cloud.download;

import d.b.b_2;

import f.a.a_2;

/**
 * Each get() builds a new DownloadFunction from the MetricsFetcher the provider returns at that
 * moment.
 */
public final class DownloadFunctionFactory implements b_2<DownloadFunction> {
  private final a_2<MetricsFetcher> provider;

  public DownloadFunctionFactory(a_2<MetricsFetcher> provider) {
    this.provider = provider;
  }

  @Override
  public DownloadFunction get() {
    return newInstance(provider);
  }

  public static DownloadFunctionFactory create(a_2<MetricsFetcher> provider) {
    return new DownloadFunctionFactory(provider);
  }

  /**
   * The provider is read right away; the function keeps no link back to it.
   */
  public static DownloadFunction newInstance(a_2<MetricsFetcher> downloader) {
    return new DownloadFunction(downloader.get());
  }
}
