package com.albenix.sleepstyle.stories.therapy.moredetail.component;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.leak.LeakDataSource;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.relay.summary.DailySummarySource;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;
import com.albenix.sleepstyle.sync.metrics.cloud.download.SyncRecordConverter;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DateLabels;
import com.albenix.sleepstyle.util.DurationFormatter;
import com.albenix.sleepstyle.util.TimeFormatter;

/**
 * Writes each dependency straight into the package-private fields of DailyDetailFragment.
 */
public final class DailyDetailMembersInjector {

    public static void injectClock(DailyDetailFragment fragment, Clock clock) {
        fragment.clock = clock;
    }

    public static void injectDateLabels(DailyDetailFragment fragment, DateLabels dateLabels) {
        fragment.dateLabels = dateLabels;
    }

    public static void injectDemoModePreferences(DailyDetailFragment fragment, DemoModePreferences preferences) {
        fragment.demoModePreferences = preferences;
    }

    public static void injectSleepModule(DailyDetailFragment fragment, SleepModule sleepModule) {
        fragment.sleepModule = sleepModule;
    }

    public static void injectSummarySource(DailyDetailFragment fragment, DailySummarySource summarySource) {
        fragment.summarySource = summarySource;
    }

    public static void injectLeakDataSource(DailyDetailFragment fragment, LeakDataSource leakDataSource) {
        fragment.leakDataSource = leakDataSource;
    }

    public static void injectOptionalReader(DailyDetailFragment fragment, OptionalReader<SessionBundle> reader) {
        fragment.sessionReader = reader;
    }

    public static void injectSyncRecordConverter(DailyDetailFragment fragment, SyncRecordConverter converter) {
        fragment.syncRecordConverter = converter;
    }

    public static void injectTimeFormatter(DailyDetailFragment fragment, TimeFormatter timeFormatter) {
        fragment.timeFormatter = timeFormatter;
    }

    public static void injectDurationFormatter(DailyDetailFragment fragment, DurationFormatter durationFormatter) {
        fragment.durationFormatter = durationFormatter;
    }
}
