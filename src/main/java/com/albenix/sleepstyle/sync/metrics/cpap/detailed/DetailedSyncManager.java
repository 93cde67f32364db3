package com.albenix.sleepstyle.sync.metrics.cpap.detailed;

import android.app.Service;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.prefs.DetailedRelayReaderFactory;
import com.albenix.sleepstyle.prefs.DetailedRelayWriterFactory;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.RelayModule;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.sync.metrics.cpap.RelaySyncManager;
import com.albenix.smarttalk.protocol.DetailedReportFactory;
import com.albenix.smarttalk.protocol.ReportModule;
import com.albenix.smarttalk.protocol.SessionFetcher;

/**
 * Relays the device's detailed reports for DetailedRelayService and DetailedRelayJobService.
 */
public class DetailedSyncManager extends RelaySyncManager {

    public DetailedSyncManager(Service service) {
        super(service);
    }

    @Override
    protected OptionalReader<RelayInfo> relayInfoReader(AppComponent graph) {
        return DetailedRelayReaderFactory.create(new RelayModule(), graph::sharedPreferences).get();
    }

    @Override
    protected ValueWriter<RelayInfo> relayInfoWriter(AppComponent graph) {
        return DetailedRelayWriterFactory.create(new RelayModule(), graph::sharedPreferences).get();
    }

    @Override
    protected SessionFetcher reports(final AppComponent graph) {
        return DetailedReportFactory.create(new ReportModule(),
                () -> new SleepDataSource(graph.scheduledExecutorService()), graph::analyticsTracker).get();
    }
}
