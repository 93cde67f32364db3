/*
 * Base JobService that builds a component graph in onCreate for subclasses to inject from, and
 * keeps the JobParameters of the most recently started job so the work can later be reported
 * finished.
 */
package com.albenix.sleepstyle.injection;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.stories.base.ActivityModule;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.base.DaggerStoryComponent;

public abstract class GraphJobService extends JobService {
  protected AppComponent graph;
  protected JobParameters jobParams;

  /**
   * Combines the app-wide component with an ActivityModule built on this service.
   */
  AppComponent buildGraph() {
    DaggerStoryComponent.StoryComponentBuilder builder = DaggerStoryComponent.builder();
    builder.appModule(SleepStyleApp.getAppComponent(this));
    builder.activityModule(new ActivityModule(this));
    return builder.build();
  }

  public JobParameters getJobParams() {
    return jobParams;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    graph = buildGraph();
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    jobParams = params;
    return true;
  }
}
