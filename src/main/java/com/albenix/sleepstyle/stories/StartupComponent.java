/*
 * Injection contract that DaggerStartupComponent implements and StartupActivity.injectDependencies
 * calls.
 */
package com.albenix.sleepstyle.stories;

public interface StartupComponent {
  void inject(StartupActivity activity);
}
