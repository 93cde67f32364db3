package com.albenix.sleepstyle.stories.account.profile;

/** Component to inject {@link AccountFragment} */
public interface AccountComponent {

  /**
   * Must be called before the fragment reads any injected field.
   */
  void inject(AccountFragment fragment);
}
