/*
 * Builds a new SummaryCalculator from its four dependencies and supplies UsageRecordStore as the
 * RecordCollection of UsageRecord; both methods are package-private for this package's factories.
 */
package app.sleep.metrics;

import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryCalculator;

public class SummaryModule {

    SummaryCalculator provideSummary(Transport transport, DeviceSettings settings, RecordCollection<UsageRecord> store, com.google.common.util.concurrent.ListeningExecutorService clock) {
        return new SummaryCalculator(transport, settings, store, clock);
    }

    RecordCollection<UsageRecord> provideRecordStore() {
        return new UsageRecordStore();
    }

}
