package com.albenix.sleepstyle.sync.metrics.cpap.summary;

import android.app.Service;

import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.prefs.SummaryRelayReaderFactory;
import com.albenix.sleepstyle.prefs.SummaryRelayWriterFactory;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.RelayModule;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.sync.metrics.cpap.RelaySyncManager;
import com.albenix.smarttalk.protocol.SummaryReportFactory;
import com.albenix.smarttalk.protocol.ReportModule;
import com.albenix.smarttalk.protocol.SessionFetcher;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import app.sleep.metrics.UsageRecordStore;

/**
 * Relays the device's summary reports for SummaryRelayService and SummaryRelayJobService.
 */
public class SummarySyncManager extends RelaySyncManager {

    public SummarySyncManager(Service service) {
        super(service);
    }

    @Override
    protected OptionalReader<RelayInfo> relayInfoReader(AppComponent graph) {
        return SummaryRelayReaderFactory.create(new RelayModule(), graph::sharedPreferences).get();
    }

    @Override
    protected ValueWriter<RelayInfo> relayInfoWriter(AppComponent graph) {
        return SummaryRelayWriterFactory.create(new RelayModule(), graph::sharedPreferences).get();
    }

    /** Each report read also gives its nights to the local store and the screens. */
    @Override
    protected SessionFetcher reports(final AppComponent graph) {
        final SessionFetcher reports = SummaryReportFactory.create(new ReportModule(),
                () -> new SleepDataSource(graph.scheduledExecutorService()), graph::analyticsTracker).get();
        final NightRecorder nights = new NightRecorder(new UsageRecordStore(),
                new DailyMetricStore(graph.configStore()), graph.eventPoster());
        return (connection, start, end) -> Futures.transform(reports.load(connection, start, end), nights::record,
                MoreExecutors.directExecutor());
    }
}
