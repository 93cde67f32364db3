/*
 * Supplies WebFragment with EnvironmentSettings taken from an AppComponent. The Builder must be
 * given the AppComponent before build. On each call, inject reads environmentSettings from it and
 * writes the result into the fragment through WebFragmentMembersInjector.
 */
package com.albenix.sleepstyle.stories.about;

import com.albenix.sleepstyle.stories.base.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerWebFragmentComponent implements ComponentInjector {
	private AppComponent appComponent;

	private DaggerWebFragmentComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {

		this.appComponent = builder.appComponent;
	}

	@Override
	public void inject(final WebFragment fragment) {
		injectMembers(fragment);
	}

	private WebFragment injectMembers(WebFragment instance) {
		// environmentSettings is fetched on each inject, not cached; a null result throws
		// NullPointerException with this message.
		WebFragmentMembersInjector.injectSettings(
				instance,
				Preconditions.checkNotNull(
						appComponent.environmentSettings(),
						"Cannot return null from a non-@Nullable component method"
				)
		);
		return instance;
	}

	public static final class Builder {
		private AppComponent appComponent;

		private Builder() {
		}

		public ComponentInjector build() {
			// Calling build without baseComponent fails here; passing null to baseComponent
			// already fails in checkNotNull.
			if (appComponent == null) {
				throw new IllegalStateException(
						AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerWebFragmentComponent(this);
		}

		public Builder baseComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
