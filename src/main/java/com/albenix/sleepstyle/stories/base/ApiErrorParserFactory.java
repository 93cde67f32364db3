/*
 * Dagger factory that builds an ErrorMapper around the MessageResolver taken from its provider.
 */
package com.albenix.sleepstyle.stories.base;

import com.albenix.sleepstyle.data.sync.MessageResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiErrorParserFactory implements Factory<ErrorMapper> {

  private final Provider<MessageResolver> clientProvider;

  public ApiErrorParserFactory(Provider<MessageResolver> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ErrorMapper get() {
    return provideApiErrorParser(clientProvider);
  }

  public static ApiErrorParserFactory create(Provider<MessageResolver> clientProvider) {
    return new ApiErrorParserFactory(clientProvider);
  }

  public static ErrorMapper provideApiErrorParser(Provider<MessageResolver> client) {
    // Nothing is cached here: each get() reads the provider again and returns a new ErrorMapper.
    return new ErrorMapper(client.get());
  }
}
