/*
 * Attaches a freshly built presenter to its view as the component's last creation step.
 */
package com.albenix.sleepstyle.stories.about.toggle;

public final class SwitchPresenterInjector {
	public static void attachPresenter(final SwitchPresenter presenter) {
		presenter.attach();
	}
}
