/*
 * Static setters that write the activity's package-visible injected fields. The component's inject
 * method calls them in a fixed order, and none of them checks for null.
 */
package com.albenix.sleepstyle.stories.mask.help;

import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

/**
 * Sets the injected fields of {@link MaskLeakHelpActivity}.
 */

public final class MaskLeakHelpInjector {
  public static void setTracker(MaskLeakHelpActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Takes Object and casts it, so passing anything other than a HelpCardAdapter throws
   * ClassCastException.
   */
  public static void setAdapter(MaskLeakHelpActivity instance, Object adapter) {
    instance.adapter = (HelpCardAdapter) adapter;
  }

  public static void setContentSource(MaskLeakHelpActivity instance,
                                      MaskRepository contentSource) {
    instance.contentSource = contentSource;
  }

  public static void setProfileProvider(MaskLeakHelpActivity instance,
      OptionalReader<SessionBundle> profileProvider) {
    instance.profileProvider = profileProvider;
  }
}
