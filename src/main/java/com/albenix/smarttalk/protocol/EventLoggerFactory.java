package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.smarttalk.frame.ErrorListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() builds a new ErrorListener from the module, using the tracker and poster current at
 * that call.
 */
public final class EventLoggerFactory implements Factory<ErrorListener> {

  private final ProtocolModule module;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<EventPoster> eventPosterProvider;

  public EventLoggerFactory(ProtocolModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventPoster> eventPosterProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.eventPosterProvider = eventPosterProvider;
  }

  public static EventLoggerFactory create(ProtocolModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventPoster> eventPosterProvider) {
    return new EventLoggerFactory(module, analyticsTrackerProvider, eventPosterProvider);
  }

  public static ErrorListener provideFromProviders(ProtocolModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventPoster> eventPosterProvider) {
    // Passed as tracker then poster to match the module method; the module swaps them when it
    // builds EventLogger.
    return provideChecked(module, analyticsTrackerProvider.get(), eventPosterProvider.get());
  }

  public static ErrorListener provideChecked(ProtocolModule module,
      AnalyticsTracker analyticsTracker, EventPoster eventPoster) {
    ErrorListener errorListener = module.provideErrorListener(analyticsTracker, eventPoster);
    Preconditions.checkNotNull(errorListener, "Cannot return null from a non-@Nullable @Provides method");
    return errorListener;
  }

  @Override public ErrorListener get() {
    return provideFromProviders(module, analyticsTrackerProvider, eventPosterProvider);
  }
}
