package com.albenix.sleepstyle.stories.leak;

import com.albenix.sleepstyle.data.DeviceInfo;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.leak.LeakDataSource;
import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Demo mode's leak series: samples built over the generated night of the date, centred on its
 * average leak. The device is not asked; a day without a night of therapy has no samples.
 */
public class DemoLeakSource implements LeakDataSource {
    private final SleepDataProvider nights;
    private final LeakSeriesSource series;
    private final ListeningExecutorService executor;

    public DemoLeakSource(SleepDataProvider nights, LeakSeriesSource series, ListeningExecutorService executor) {
        this.nights = nights;
        this.series = series;
        this.executor = executor;
    }

    @Override
    public ListenableFuture<LeakSampleSet> load(DeviceInfo device, final LocalDate date, DateTimeZone zone) {
        return executor.submit(new Callable<LeakSampleSet>() {
            @Override
            public LeakSampleSet call() {
                DailyMetric night = nights.getUsageStats().getMetric(date);
                if (night == null || night.getStart() == null || night.getEnd() == null) {
                    return new LeakSampleSet();
                }
                return series.load(night);
            }
        });
    }
}
