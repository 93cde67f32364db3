/*
 * Static setters, one per injectable field of DetailFragmentBase, that let injection code outside
 * the fragment fill its package-private fields. Each setter only assigns its value, with no null
 * check, and the setters can be called in any order. All of them must run before onActivityCreated
 * starts the loader.
 */
package com.albenix.sleepstyle.stories.therapy.moredetail.period;

import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.stats.AverageCalculator;
import com.albenix.sleepstyle.stats.PeriodCalculator;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.util.DurationFormatter;

import java.util.Locale;

public final class DetailFragmentInjector {

    /**
     * WeeklyDetailFragment reads this field only to build its title.
     */
    public static void setRangeFormatter(DetailFragmentBase DetailFragmentBase, DateRangeFormatter formatter) {
        DetailFragmentBase.rangeFormatter = formatter;
    }

    public static void setWeeklyCalculator(DetailFragmentBase DetailFragmentBase, PeriodCalculator calculator) {
        DetailFragmentBase.weeklyCalculator = calculator;
    }

    /**
     * Without this, loadInBackground fails when it dereferences dataSource.
     */
    public static void setDataSource(DetailFragmentBase DetailFragmentBase, SleepDataProvider dataSource) {
        DetailFragmentBase.dataSource = dataSource;
    }

    /**
     * MonthlyDetailFragment uses this to choose its title.
     */
    public static void setLabelFormatter(DetailFragmentBase DetailFragmentBase, PeriodLabelFormatter formatter) {
        DetailFragmentBase.labelFormatter = formatter;
    }

    public static void setMonthlyCalculator(DetailFragmentBase DetailFragmentBase, PeriodCalculator calculator) {
        DetailFragmentBase.monthlyCalculator = calculator;
    }

    public static void setLocale(DetailFragmentBase DetailFragmentBase, Locale locale) {
        DetailFragmentBase.locale = locale;
    }

    public static void setSummaryBuilder(DetailFragmentBase DetailFragmentBase, AverageCalculator builder) {
        DetailFragmentBase.summaryBuilder = builder;
    }

    /**
     * createPeriodItem and createSummaryItem both format hours with it.
     */
    public static void setConverter(DetailFragmentBase DetailFragmentBase, DurationFormatter converter) {
        DetailFragmentBase.converter = converter;
    }

    public static void setSharedState(DetailFragmentBase DetailFragmentBase, DemoModePreferences sharedState) {
        DetailFragmentBase.sharedState = sharedState;
    }
}
