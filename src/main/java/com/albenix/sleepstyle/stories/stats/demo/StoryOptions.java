package com.albenix.sleepstyle.stories.stats.demo;

import dagger.internal.Factory;

/**
 * Provides demo mode's constants.
 */
public final class StoryOptions implements Factory<DemoOptions> {
    private static final StoryOptions INSTANCE = new StoryOptions();

    public static StoryOptions create() {
        return INSTANCE;
    }

    @Override
    public DemoOptions get() {
        return new DemoOptions();
    }
}
