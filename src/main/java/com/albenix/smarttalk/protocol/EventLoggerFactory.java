package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.smarttalk.frame.ErrorListener;
import d.b.b_2;
import d.b.d_2;
import f.a.a_2;

/**
 * Each get() builds a new ErrorListener from the module, using the tracker and poster current at
 * that call.
 */
public final class EventLoggerFactory implements b_2<ErrorListener> {

  private final ProtocolModule module;
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;
  private final a_2<EventPoster> eventPosterProvider;

  public EventLoggerFactory(ProtocolModule module,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<EventPoster> eventPosterProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.eventPosterProvider = eventPosterProvider;
  }

  public static EventLoggerFactory create(ProtocolModule module,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<EventPoster> eventPosterProvider) {
    return new EventLoggerFactory(module, analyticsTrackerProvider, eventPosterProvider);
  }

  public static ErrorListener provideFromProviders(ProtocolModule module,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<EventPoster> eventPosterProvider) {
    // Passed as tracker then poster to match the module method; the module swaps them when it
    // builds EventLogger.
    return provideChecked(module, analyticsTrackerProvider.get(), eventPosterProvider.get());
  }

  public static ErrorListener provideChecked(ProtocolModule module,
      AnalyticsTracker analyticsTracker, EventPoster eventPoster) {
    ErrorListener errorListener = module.provideErrorListener(analyticsTracker, eventPoster);
    d_2.c(errorListener, "Cannot return null from a non-@Nullable @Provides method");
    return errorListener;
  }

  @Override public ErrorListener get() {
    return provideFromProviders(module, analyticsTrackerProvider, eventPosterProvider);
  }
}
