/*
 * Assigns the tracker straight into StoryBaseActivity's navigator field. This direct write needs
 * that field to be non-private and in the same package.
 */
package com.albenix.sleepstyle.stories.base;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

public final class StoryBaseActivity_MembersInjector {
  public static void injectNavigator(StoryBaseActivity instance, AnalyticsTracker navigator) {
    instance.navigator = navigator;
  }
}
