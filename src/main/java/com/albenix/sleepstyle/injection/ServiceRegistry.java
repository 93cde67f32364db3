/*
 * Fixed tables of the background services: the full list used for stopping, the relay subset, the
 * successor chain for directly started services and, on Lollipop and later, the successor chain
 * and JobScheduler ids for job services. Lookups return Optional.absent for a class with no
 * successor, and that ends a chain. The list getters hand out the registry's own lists, so a
 * caller that changes them changes the registry.
 */
package com.albenix.sleepstyle.injection;

import android.app.Service;
import android.os.Build;
import android.util.ArrayMap;

import com.albenix.sleepstyle.sync.lastsession.LastSessionService;
import com.albenix.sleepstyle.sync.metrics.cloud.download.SignInSyncService;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.CacheUploadService;
import com.albenix.sleepstyle.sync.metrics.cpap.detailed.DetailedRelayJobService;
import com.albenix.sleepstyle.sync.metrics.cpap.detailed.DetailedRelayService;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryRelayJobService;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryRelayService;
import com.albenix.sleepstyle.sync.smarttalk.SmartTalkComService;
import com.albenix.sleepstyle.sync.smarttalk.SmartTalkSyncJobService;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceRegistry {
  /**
   * Directly started services; the launcher's stopAllServices stops each of these.
   */
  private List<Class<? extends Service>> allServices;
  /**
   * Subset that the launcher stops before it schedules the sync job.
   */
  private List<Class<? extends Service>> relayServices;
  private Map<Class<? extends Service>, Class<? extends Service>> serviceSuccessors;
  private Map<Class<? extends Service>, Class<? extends Service>> jobSuccessors;
  private Map<Class<? extends Service>, Integer> jobIds;

  public ServiceRegistry() {
    allServices = new ArrayList<>();
    allServices.add(SignInSyncService.class);
    allServices.add(LastSessionService.class);
    allServices.add(CacheUploadService.class);
    allServices.add(SmartTalkComService.class);
    allServices.add(SummaryRelayService.class);
    allServices.add(DetailedRelayService.class);

    relayServices = new ArrayList<>();
    relayServices.add(SmartTalkComService.class);
    relayServices.add(SummaryRelayService.class);
    relayServices.add(DetailedRelayService.class);

    // Each service hands over to the next one in the sync chain
    serviceSuccessors = new ArrayMap<>();
    // The chain runs SmartTalkComService, SummaryRelayService, DetailedRelayService,
    // LastSessionService, CacheUploadService and then SignInSyncService. SignInSyncService has no
    // entry, so the chain ends there.
    serviceSuccessors.put(SmartTalkComService.class, SummaryRelayService.class);
    serviceSuccessors.put(SummaryRelayService.class, DetailedRelayService.class);
    serviceSuccessors.put(DetailedRelayService.class, LastSessionService.class);
    serviceSuccessors.put(LastSessionService.class, CacheUploadService.class);
    serviceSuccessors.put(CacheUploadService.class, SignInSyncService.class);

    // Below Lollipop the job maps stay null, so getJobId and getNextJob may only be called on
    // Lollipop and later; the launcher guards its calls the same way.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      initJobMaps();
    }
  }

  private void initJobMaps() {
    jobSuccessors = new ArrayMap<>();
    // The job chain runs SmartTalkSyncJobService, then SummaryRelayJobService, then
    // DetailedRelayJobService, which has no successor.
    jobSuccessors.put(SmartTalkSyncJobService.class, SummaryRelayJobService.class);
    jobSuccessors.put(SummaryRelayJobService.class, DetailedRelayJobService.class);

    jobIds = new ArrayMap<>();
    // Ids must differ, because JobScheduler identifies a job by its id. The launcher hard-codes
    // the same id 1 for the sync job.
    jobIds.put(SmartTalkSyncJobService.class, 1);
    jobIds.put(SummaryRelayJobService.class, 2);
    jobIds.put(DetailedRelayJobService.class, 3);
  }

  public List<Class<? extends Service>> getRelayServices() {
    return relayServices;
  }

  public List<Class<? extends Service>> getAllServices() {
    return allServices;
  }

  /**
   * Returns null for a class with no id.
   */
  public Integer getJobId(Class<? extends Service> serviceClass) {
    return jobIds.get(serviceClass);
  }

  /**
   * fromNullable turns a missing map entry into absent.
   */
  public Optional<Class<? extends Service>> getNextJob(Class<? extends Service> sourceJobClass) {
    return Optional.fromNullable(jobSuccessors.get(sourceJobClass));
  }

  public Optional<Class<? extends Service>> getNextService(Class<? extends Service> sourceClass) {
    return Optional.fromNullable(serviceSuccessors.get(sourceClass));
  }
}
