/*
 * Builds a component graph for a Service it is handed, for helper classes that need injection but
 * are not services themselves.
 */
package com.albenix.sleepstyle.injection;

import android.app.Service;

import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.stories.base.ActivityModule;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.base.DaggerStoryComponent;

public abstract class ServiceGraphHost {
  protected Service service;
  private AppComponent graph;

  public ServiceGraphHost(Service theService) {
    service = theService;
    // buildGraph reads the service field, so the field must be assigned before this call.
    graph = buildGraph();
  }

  AppComponent buildGraph() {
    DaggerStoryComponent.StoryComponentBuilder builder = DaggerStoryComponent.builder();
    builder.appModule(SleepStyleApp.getAppComponent(service));
    builder.activityModule(new ActivityModule(service));
    return builder.build();
  }

  protected AppComponent getGraph() {
    return graph;
  }

  public Service getService() {
    return service;
  }
}
