package com.albenix.smarttalk.protocol;

import android.util.Log;

import com.albenix.sleepstyle.events.ResetEvent;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.ValueEvent;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.smarttalk.frame.ErrorListener;
import com.albenix.smarttalk.frame.ProtocolError;
import com.google.common.base.Preconditions;

/**
 * Turns protocol errors into app events and analytics entries.
 */
public class EventLogger implements ErrorListener {
  private final EventPoster eventPoster;

  private final AnalyticsTracker analyticsTracker;

  public EventLogger(EventPoster eventPoster, AnalyticsTracker analyticsTracker) {
    Preconditions.checkNotNull(eventPoster);
    this.eventPoster = eventPoster;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public void onError(ProtocolError error) {
    Log.d("STEvents", error.message);

    // A message containing this status element is posted as a value event carrying 2.
    if(error.message.contains("<Status>2</Status>")) {
      eventPoster.publish(new ValueEvent(2));
    }

    // An invalid frame posts a reset event and logs a download result of false with zero counts.
    if(error.message.equals("Invalid frame")) {
      eventPoster.publish(new ResetEvent());
      analyticsTracker.logSmarttalkDownload(Boolean.valueOf(false), "all", 0, 0, 0);
    }
  }
}
