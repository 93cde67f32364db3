/*
 * Gives the graph a Clock: get() passes through provideDataSource and provideDataSourceInstance to
 * AppModule.provideDataSource, which builds a new SystemClock on each call, and checkNotNull
 * rejects a null from the module with a NullPointerException.
 */
package com.albenix.sleepstyle;

import com.albenix.sleepstyle.util.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory<Clock> {
  private final AppModule module;

  public DataSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideDataSource(module);
  }

  public static DataSourceFactory create(AppModule module) {
    return new DataSourceFactory(module);
  }

  public static Clock provideDataSource(AppModule instance) {
    return provideDataSourceInstance(instance);
  }

  public static Clock provideDataSourceInstance(AppModule instance) {
    Clock clock = instance.provideDataSource();
    Preconditions.checkNotNull(clock, "Cannot return null from a non-@Nullable @Provides method");
    return clock;
  }
}
