package com.albenix.sleepstyle.stories.base;

/**
 * Gives access to the {@link StoryComponent} through {@link #getComponent()}.
 */
public interface ComponentProvider {

    /**
     * @return the application-wide dependencies
     */
    StoryComponent getComponent();

}
