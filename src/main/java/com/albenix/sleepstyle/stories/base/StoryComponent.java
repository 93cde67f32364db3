package com.albenix.sleepstyle.stories.base;

/**
 * The per-activity (or per-service) component that StoryBaseActivity builds: the story layer's
 * AppComponent under the name the activities and fragments use.
 */
public interface StoryComponent extends AppComponent {
}
