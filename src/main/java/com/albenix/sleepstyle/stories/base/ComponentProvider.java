package com.albenix.sleepstyle.stories.base;

/**
 * Gives access to the {@link AppComponent} through {@link #getAppDependencies()}.
 */
public interface ComponentProvider {

    /**
     * @return the application-wide dependencies
     */
    AppComponent getAppDependencies();

}
