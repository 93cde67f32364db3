/*
 * Injection factory that builds a ByteArrayLeakParser from a provided executor. get, create and
 * newInstance all lead to newInstance.
 */
package com.albenix.sleepstyle.leak.remote;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ByteArrayLeakParserFactory implements Factory<ByteArrayLeakParser> {
  private final Provider<ExecutorService> executorProvider;

  public ByteArrayLeakParserFactory(Provider<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public ByteArrayLeakParser get() {
    return newInstance(executorProvider);
  }

  public static ByteArrayLeakParserFactory create(Provider<ExecutorService> executorProvider) {
    return new ByteArrayLeakParserFactory(executorProvider);
  }

  public static ByteArrayLeakParser newInstance(Provider<ExecutorService> executorProvider) {
    // The provider is asked again on each call, so each parser receives whatever executor the
    // provider returns at that moment.
    return new ByteArrayLeakParser(executorProvider.get());
  }
}
