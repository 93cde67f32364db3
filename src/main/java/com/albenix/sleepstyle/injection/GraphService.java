/*
 * Base started Service that builds a component graph in onCreate for subclasses to inject from;
 * onBind returns null, so clients cannot bind to it.
 */
package com.albenix.sleepstyle.injection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.stories.base.ActivityModule;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.base.DaggerStoryComponent;

public abstract class GraphService extends Service {
  private AppComponent graph;

  AppComponent buildGraph() {
    DaggerStoryComponent.StoryComponentBuilder builder = DaggerStoryComponent.builder();
    builder.appModule(SleepStyleApp.getAppComponent(this));
    builder.activityModule(new ActivityModule(this));
    return builder.build();
  }

  /**
   * Returns null until onCreate has run, so subclasses should use it only from onCreate onward,
   * after calling super.
   */
  protected AppComponent getGraph() {
    return graph;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    graph = buildGraph();
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }
}
