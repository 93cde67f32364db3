/*
 * Injection entry point; AccountComponent implements it, and AccountFragment calls it in
 * onActivityCreated.
 */
package com.albenix.sleepstyle.stories.account.user;

public interface FragmentInjector {

  void injectFragment(AccountFragment fragment);
}
