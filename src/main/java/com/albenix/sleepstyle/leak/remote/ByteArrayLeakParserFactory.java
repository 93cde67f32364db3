package com.albenix.sleepstyle.leak.remote;

import java.util.concurrent.ExecutorService;

import d.b.b_2;
import f.a.a_2;

/**
 * Every get() makes a new parser, and so a new wrapper around whatever executor service the
 * provider returns then.
 */
public final class ByteArrayLeakParserFactory implements b_2<ByteArrayLeakParser> {
  private final a_2<ExecutorService> executorProvider;

  public ByteArrayLeakParserFactory(a_2<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public ByteArrayLeakParser get() {
    return newInstance(executorProvider);
  }

  public static ByteArrayLeakParserFactory create(a_2<ExecutorService> executorProvider) {
    return new ByteArrayLeakParserFactory(executorProvider);
  }

  public static ByteArrayLeakParser newInstance(a_2<ExecutorService> executorProvider) {
    return new ByteArrayLeakParser(executorProvider.get());
  }
}
