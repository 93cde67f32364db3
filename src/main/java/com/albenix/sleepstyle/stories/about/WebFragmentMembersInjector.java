/*
 * Writes the EnvironmentSettings into WebFragment's package-private field;
 * DaggerWebFragmentComponent calls it on each inject.
 */
package com.albenix.sleepstyle.stories.about;

import com.albenix.sleepstyle.config.EnvironmentSettings;

public final class WebFragmentMembersInjector {
	public static void injectSettings(final WebFragment instance,
	                                  final EnvironmentSettings settings) {
		instance.settings = settings;
	}
}
