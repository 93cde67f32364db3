/*
 * Gives the graph an EventPoster: get() passes through provideRepository and
 * provideRepositoryInstance to AppModule.provideRepository, which builds a new EventBusPoster on
 * every call, so this factory keeps no instance of its own; a null from the module fails
 * checkNotNull with a NullPointerException.
 */
package com.albenix.sleepstyle;

import com.albenix.sleepstyle.events.EventPoster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<EventPoster> {
  private final AppModule module;

  public RepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventPoster get() {
    return provideRepository(module);
  }

  public static RepositoryFactory create(AppModule module) {
    return new RepositoryFactory(module);
  }

  public static EventPoster provideRepository(AppModule instance) {
    return provideRepositoryInstance(instance);
  }

  public static EventPoster provideRepositoryInstance(AppModule instance) {
    EventPoster eventPoster = instance.provideRepository();
    Preconditions.checkNotNull(eventPoster, "Cannot return null from a non-@Nullable @Provides method");
    return eventPoster;
  }
}
