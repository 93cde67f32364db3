package com.albenix.sleepstyle.stories.main;

import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Injects MainActivityLauncher from the story component of the activity.
 */
public final class LauncherComponent {
    private final AppComponent base;

    private LauncherComponent(Builder builder) {
        this.base = builder.base;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MainActivityLauncher launcher) {
        StoryBaseActivity_MembersInjector.injectNavigator(launcher, Preconditions.checkNotNull(
                base.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        launcher.preferences = Preconditions.checkNotNull(
                base.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        private AppComponent base;

        private Builder() {
        }

        public Builder base(AppComponent base) {
            this.base = Preconditions.checkNotNull(base);
            return this;
        }

        public LauncherComponent build() {
            if (base == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LauncherComponent(this);
        }
    }
}
