/*
 * Stateless singleton Dagger factory; every get() builds a new SyncInfoJsonConverter.
 */
package com.albenix.sleepstyle.injection.syncinfo;

import dagger.internal.Factory;

public final class SyncInfoJsonConverterFactory implements Factory<SyncInfoJsonConverter> {
  private static final SyncInfoJsonConverterFactory INSTANCE = new SyncInfoJsonConverterFactory();

  public static SyncInfoJsonConverterFactory getInstance() {
    return INSTANCE;
  }

  public static SyncInfoJsonConverter newInstance() {
    return new SyncInfoJsonConverter();
  }

  @Override 
  public SyncInfoJsonConverter get() {
    return newInstance();
  }
}
