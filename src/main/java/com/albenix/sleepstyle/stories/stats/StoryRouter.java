package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.stories.stats.demo.DemoHistory;
import com.albenix.sleepstyle.stories.stats.demo.DemoSleepDataProvider;
import com.albenix.sleepstyle.stories.stats.demo.DemoStartDate;
import com.albenix.sleepstyle.util.DayBoundary;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides demo mode's SleepDataProvider: the generated history up to the current sleep day.
 */
public final class StoryRouter implements Factory<SleepDataProvider> {
    private final Provider<DayBoundary> dayBoundaryProvider;
    private final Provider<DemoStartDate> startDateProvider;
    private final Provider<DemoHistory> historyProvider;

    public StoryRouter(Provider<DayBoundary> dayBoundaryProvider, Provider<DemoStartDate> startDateProvider, Provider<DemoHistory> historyProvider) {
        this.dayBoundaryProvider = dayBoundaryProvider;
        this.startDateProvider = startDateProvider;
        this.historyProvider = historyProvider;
    }

    public static StoryRouter of(Provider<DayBoundary> dayBoundaryProvider, Provider<DemoStartDate> startDateProvider, Provider<DemoHistory> historyProvider) {
        return new StoryRouter(dayBoundaryProvider, startDateProvider, historyProvider);
    }

    @Override
    public SleepDataProvider get() {
        return new DemoSleepDataProvider(dayBoundaryProvider.get(), startDateProvider.get(), historyProvider.get());
    }
}
