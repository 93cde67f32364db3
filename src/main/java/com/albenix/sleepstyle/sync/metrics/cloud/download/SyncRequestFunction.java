/*
 * Async step that turns an optional latest daily metric into a download request. The start date is
 * that metric's date or else a stored local last-sync date, the end is the service's current sleep
 * day, and the request goes to the service's download pipeline.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.DeviceInfo;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.stats.DateRange;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;

import org.joda.time.LocalDate;

class SyncRequestFunction
        implements AsyncFunction<Optional<DailyMetric>, DownloadResult> {

    /**
     * Held weakly so a pending chain does not keep the service alive.
     */
    private final WeakReference<SignInSyncService> serviceRef;
    private final LocalDate localLastSync;
    private final DeviceInfo deviceInfo;

    SyncRequestFunction(SignInSyncService service, DeviceInfo deviceInfo, LocalDate localLastSync) {
        this.serviceRef = new WeakReference<>(service);
        this.deviceInfo = deviceInfo;
        this.localLastSync = localLastSync;
    }

    @Override
    public ListenableFuture<DownloadResult>
    apply(Optional<DailyMetric> input)
            throws Exception {
        // A collected service makes this step fail by exception.
        if (serviceRef.get() == null) {
            throw new IllegalStateException("Trying to apply function but Service has been GC'd");
        }
        SignInSyncService service = serviceRef.get();

        LocalDate lastSync;
        // A present metric also travels in the request; when it is absent, the request carries
        // null.
        if (input.isPresent()) {
            DailyMetric summary = input.get();
            lastSync = summary.getDate();
        } else {
            lastSync = this.localLastSync;
        }

        DateRange dateRange = new DateRange(
                lastSync,
                service.dayBoundary.currentSleepDay()
        );
        DownloadRequest
                request = new DownloadRequest(deviceInfo, dateRange, input.orNull());
        return service.pipeline.download(request);
    }
}
