/*
 * Contract by which DaggerWebFragmentComponent fills a WebFragment's dependencies.
 */
package com.albenix.sleepstyle.stories.about;

public interface ComponentInjector {
	void inject(WebFragment fragment);
}
