/*
 * Base activity for the story screens. It builds a StoryComponent in onCreate, injects its
 * analytics tracker, and exposes the component to fragments through ComponentProvider. Screen-view
 * logging delegates to that tracker.
 */
package com.albenix.sleepstyle.stories.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.analytics.ScreenTracker;

import javax.inject.Inject;

public class StoryBaseActivity extends AppCompatActivity implements ComponentProvider, ScreenTracker {

    private StoryComponent component;

    @Inject
    AnalyticsTracker navigator;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before anything else uses it, so inflation in this
        // activity and its subclasses goes through ViewPump.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built after super.onCreate. getComponent returns null before this runs, and navigator
        // stays null until inject below.
        component = DaggerStoryComponent.builder()
                .appComponent(SleepStyleApp.getAppComponent(this))
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Logs with a null screen name, and runs before super.onDestroy while navigator is still
        // set.
        navigator.logScreenView(this,null);
        super.onDestroy();
    }

    @Override
    public StoryComponent getComponent() {
        return component;
    }

    @Override
    public void logScreenView(Activity activity, String screenName) {
        navigator.logScreenView(activity,screenName);
    }
}
