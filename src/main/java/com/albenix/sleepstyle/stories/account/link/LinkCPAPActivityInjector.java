/*
 * Declares how dependencies are injected into a LinkCPAPActivity instance.
 */
package com.albenix.sleepstyle.stories.account.link;

public interface LinkCPAPActivityInjector {
  void inject(LinkCPAPActivity instance);
}
