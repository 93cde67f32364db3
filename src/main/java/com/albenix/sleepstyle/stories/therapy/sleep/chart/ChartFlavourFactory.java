package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.stats.PeriodCalculator;
import com.google.common.base.Optional;

import org.joda.time.LocalDate;

/**
 * Gives the DAY, WEEK and MONTH flavours, one instance of each, so they can be compared with ==.
 * Going from a week or month to the day view selects the last day of that week or month.
 */
public class ChartFlavourFactory {
    private final ChartFlavour day;
    private final ChartFlavour week;
    private final ChartFlavour month;

    public ChartFlavourFactory(PeriodCalculator weeklyCalculator, PeriodCalculator monthlyCalculator) {
        day = new ChartFlavour("DAY", ChartType.DAY, new DateMapper() {
            @Override
            public LocalDate map(LocalDate date) {
                return date;
            }
        }, Optional.<PeriodCalculator>absent(), DeepLinks.dayDetailUri);
        week = new ChartFlavour("WEEK", ChartType.WEEK, new DateMapper() {
            @Override
            public LocalDate map(LocalDate date) {
                return date.dayOfWeek().withMaximumValue();
            }
        }, Optional.of(weeklyCalculator), DeepLinks.weekDetailUri);
        month = new ChartFlavour("MONTH", ChartType.MONTH, new DateMapper() {
            @Override
            public LocalDate map(LocalDate date) {
                return date.dayOfMonth().withMaximumValue();
            }
        }, Optional.of(monthlyCalculator), DeepLinks.monthDetailUri);
    }

    /** An unknown or null name gives the day flavour. */
    public ChartFlavour get(String name) {
        if ("WEEK".equals(name)) {
            return week;
        }
        if ("MONTH".equals(name)) {
            return month;
        }
        return day;
    }
}
