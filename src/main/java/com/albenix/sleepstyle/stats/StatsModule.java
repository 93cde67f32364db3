package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.RangeBuilder;
import com.albenix.sleepstyle.data.builder.SyncRangeBuilder;

import javax.inject.Provider;

/**
 * Provides the parts of the week and month stats. Weeks count their nights with SleepTally, months
 * with NightStreakCounter, where a run of three sleep nights makes a good month.
 */
public class StatsModule {

    public StatsHolder<SleepTotals> provideTotals() {
        return new StatsHolder<SleepTotals>() {
            @Override
            public SleepTotals get() {
                return new SleepTotals();
            }
        };
    }

    public StatsHolder<ExtremesTracker> provideExtremes() {
        return new StatsHolder<ExtremesTracker>() {
            @Override
            public ExtremesTracker get() {
                return new ExtremesTracker();
            }
        };
    }

    public StatsHolder<SleepAccumulator> provideWeeklyCounter() {
        return new StatsHolder<SleepAccumulator>() {
            @Override
            public SleepAccumulator get() {
                return new SleepTally();
            }
        };
    }

    public StatsHolder<SleepAccumulator> provideMonthlyCounter() {
        return new StatsHolder<SleepAccumulator>() {
            @Override
            public SleepAccumulator get() {
                return new NightStreakCounter();
            }
        };
    }

    public StatsHolder<RangeBuilder> provideRangeBuilder() {
        return new StatsHolder<RangeBuilder>() {
            @Override
            public RangeBuilder get() {
                return new SyncRangeBuilder();
            }
        };
    }

    public DateRangePolicy provideWeekRange() {
        return new WeekRangePolicy();
    }

    public DateRangePolicy provideMonthRange() {
        return new MonthRangePolicy();
    }

    public AverageCalculator provideAverages(StatsHolder<SleepTotals> totals, StatsHolder<SleepAccumulator> counter) {
        return new AverageCalculator(totals, counter);
    }

    public PeriodCalculator providePeriod(DateRangePolicy policy, StatsHolder<ExtremesTracker> extremes,
                                          StatsHolder<SleepTotals> totals, StatsHolder<SleepAccumulator> counter,
                                          StatsHolder<RangeBuilder> builder) {
        return new PeriodCalculator(policy, extremes, totals, counter, builder);
    }

    static PeriodCalculator period(StatsModule module, Provider<DateRangePolicy> policy,
                                   Provider<StatsHolder<ExtremesTracker>> extremes,
                                   Provider<StatsHolder<SleepTotals>> totals,
                                   Provider<StatsHolder<SleepAccumulator>> counter,
                                   Provider<StatsHolder<RangeBuilder>> builder) {
        return module.providePeriod(policy.get(), extremes.get(), totals.get(), counter.get(), builder.get());
    }
}
