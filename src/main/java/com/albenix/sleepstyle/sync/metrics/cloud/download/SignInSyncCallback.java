/*
 * Finishes the sign-in download. When the DownloadResult marks a first download, it writes the
 * downloaded range, turned into noon-based instants in the clock's zone, to both the summary and
 * the detailed RelayInfo writers. It stops the service on success and on failure. The service is
 * held weakly, so once it has been collected both callbacks do nothing.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.google.common.util.concurrent.FutureCallback;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SyncedRange;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayCutoffs;

import java.lang.ref.WeakReference;

import org.joda.time.DateTime;

/**
 * 下载成功时更新同步状态
 */
class SignInSyncCallback implements FutureCallback<DownloadResult> {

    private WeakReference<SignInSyncService> serviceRef;

    SignInSyncCallback(SignInSyncService service){
        serviceRef = new WeakReference<>(service);
    }

    /**
     * Converts each LocalDate end of the range to a DateTime through DayCutoffs.noonOf in
     * settings.zone().
     */
    private SyncedRange buildDateRange(DownloadResult result, Clock settings) {
        DateTime dateTime1 = DayCutoffs.noonOf(result.range.start, settings.zone());
        DateTime dateTime2 = DayCutoffs.noonOf(result.range.end, settings.zone());
        SyncedRange syncedRange = new SyncedRange(dateTime1, dateTime2);
        return syncedRange;
    }

    @Override
    public void onSuccess(DownloadResult result) {
        SignInSyncService service = serviceRef.get();
        if (service == null) { return; }

        // The summary is written before the detailed record; a result that is not first skips both
        // writes and only stops the service.
        if (result.isFirst) {
            SyncedRange range = buildDateRange(result, service.clock);
            service.summaryWriter.write(new RelayInfo(range));
            service.detailedWriter.write(new RelayInfo(range));
        }

        service.stopSelf();
    }

    @Override
    public void onFailure(Throwable error) {
        SignInSyncService service = serviceRef.get();
        if (service == null) { return; }
        service.stopSelf();
    }
}
