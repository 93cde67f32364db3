package com.albenix.sleepstyle.data.builder;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Builds the PeriodStats of a week or month. PeriodCalculator says which value goes where.
 */
public interface RangeBuilder {
    RangeBuilder relay(SummaryStats relay);

    RangeBuilder synced(boolean synced);

    RangeBuilder deleted(boolean deleted);

    RangeBuilder deepSleep(double deepSleep);

    RangeBuilder start(DateTime start);

    RangeBuilder index(int index);

    RangeBuilder score(double score);

    RangeBuilder date(LocalDate date);

    RangeBuilder lightSleep(double lightSleep);

    RangeBuilder awake(double awake);

    RangeBuilder end(DateTime end);

    RangeBuilder mode(int mode);

    PeriodStats build();
}
