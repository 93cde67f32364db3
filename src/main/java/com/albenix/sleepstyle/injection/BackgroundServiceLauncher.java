/*
 * Starts, chains and stops the background sync services, choosing between direct service starts
 * and JobScheduler jobs by API level and by whether the app is in the foreground. start() opens
 * the chain: on Lollipop and later in the foreground it cancels this app's jobs and starts
 * SmartTalkComService, and in the background it schedules the persisted sync job with id 1. A
 * running service passes itself to ensureServiceRunning, and the registry's successor maps pick
 * what runs next, either by startService or by scheduling the next job. The registry owns the
 * service lists and job ids; this class only reads them.
 */
package com.albenix.sleepstyle.injection;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.sync.lastsession.LastSessionService;
import com.albenix.sleepstyle.sync.smarttalk.SmartTalkComService;
import com.albenix.sleepstyle.sync.smarttalk.SmartTalkSyncJobService;
import com.google.common.base.Optional;

import java.util.List;

public class BackgroundServiceLauncher {
  /**
   * Static, so shared by every launcher in the process; while it is true, start() returns without
   * doing anything.
   */
  public static boolean startInProgress = false;

  private final Context context;
  private final ServiceRegistry registry;

  public BackgroundServiceLauncher(Context context, ServiceRegistry registry) {
    this.context = context;
    this.registry = registry;
  }

  /**
   * Linear scan of this app's pending jobs for a matching id. Callers use it to skip scheduling,
   * because JobScheduler.schedule with an existing id would replace the job already queued.
   */
  private static boolean hasPendingJob(JobScheduler scheduler, int id) {
    List<JobInfo> pendingJobs = scheduler.getAllPendingJobs();
    for (JobInfo pendingJob : pendingJobs) {
      if (pendingJob.getId() == id) {
        return true;
      }
    }
    return false;
  }

  private void startComService() {
    Intent intent = new Intent(context.getApplicationContext(), SmartTalkComService.class);
    context.startService(intent);
  }

  /**
   * Looks up the job that follows the given service's class and schedules it under its registry
   * id. For example, SummaryRelayJobService maps to DetailedRelayJobService with id 3. A class
   * with no job successor schedules nothing.
   */
  private void scheduleServiceJob(Service forService) {
    Optional<Class<? extends Service>> nextServiceClass =
      registry.getNextJob(forService.getClass());
    if (nextServiceClass.isPresent()) {
      ComponentName serviceName = new ComponentName(context, nextServiceClass.get());
      int jobId = registry.getJobId(nextServiceClass.get());
      JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceName);
      JobScheduler scheduler =
        (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

      if (scheduler != null) {
        // Leaves an already queued job with this id as it is instead of replacing it.
        if (hasPendingJob(scheduler, jobId)) {
          return;
        }

        // Zero minimum latency lets the job run at once, and the 5000 ms override deadline makes
        // it run within five seconds even if other conditions are unmet.
        scheduler.schedule(builder.setMinimumLatency(0).setOverrideDeadline(5000).build());
      }
    }
  }

  private void scheduleSyncJob() {
    JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    if (scheduler != null) {
      // Relay services are stopped before the pending check, so they are stopped even when the
      // sync job is already queued.
      stopRelayServices();

      // Id 1 is the same id the registry gives SmartTalkSyncJobService.
      if (hasPendingJob(scheduler, 1)) {
        return;
      }

      ComponentName serviceName = new ComponentName(context, SmartTalkSyncJobService.class);
      // setPersisted(true) keeps the job across device reboots, which JobScheduler allows only
      // with the boot-completed permission.
      scheduler.schedule(new JobInfo.Builder(1, serviceName).setMinimumLatency(0)
        .setOverrideDeadline(5000)
        .setPersisted(true)
        .build());
    }
  }

  private void stopRelayServices() {
    List<Class<? extends Service>> services = registry.getRelayServices();
    for (Class<? extends Service> clz : services) {
      Intent intent = new Intent(context, clz);
      context.stopService(intent);
    }
  }

  public void start() {
    if (startInProgress) {
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (SleepStyleApp.isAppInForeground) {
        JobScheduler scheduler =
          (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        if (scheduler != null) {
          // cancelAll drops every job of this app, including a persisted sync job, before the
          // chain is started directly.
          scheduler.cancelAll();
        }

        startComService();
      } else {
        scheduleSyncJob();
      }
    } else {
      // JobScheduler does not exist below Lollipop, so older devices always start the service
      // directly.
      startComService();
    }
  }

  public void startLastSessionService() {
    Intent intent = new Intent(context.getApplicationContext(), LastSessionService.class);
    context.startService(intent);
  }

  /**
   * If the service has a direct successor, in the background on Lollipop and later the whole chain
   * is handed to the sync job instead; for example, SummaryRelayService in the background
   * schedules job 1 rather than starting DetailedRelayService. Otherwise the successor is started.
   * A class with no service successor, such as a job service, falls through to the job chain.
   */
  public void ensureServiceRunning(Service forService) {
    Optional<Class<? extends Service>> nextServiceClass =
      registry.getNextService(forService.getClass());

    if (nextServiceClass.isPresent()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        && !SleepStyleApp.isAppInForeground) {
        scheduleSyncJob();
      } else {
        Intent intent = new Intent(forService.getApplicationContext(), nextServiceClass.get());
        forService.startService(intent);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      scheduleServiceJob(forService);
    }
  }

  /**
   * Stops only the classes in the registry's service list; scheduled jobs are not cancelled here.
   */
  public void stopAllServices() {
    List<Class<? extends Service>> services = registry.getAllServices();
    for (Class<? extends Service> clz : services) {
      Intent intent = new Intent(context, clz);
      context.stopService(intent);
    }
  }
}
