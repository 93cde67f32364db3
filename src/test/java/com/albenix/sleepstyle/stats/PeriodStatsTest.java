package com.albenix.sleepstyle.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;
import com.albenix.sleepstyle.data.builder.ExcludedSample;
import com.albenix.sleepstyle.data.builder.PeriodStats;
import com.albenix.sleepstyle.data.builder.SleepMetrics;

import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.LocalDate;
import org.junit.Test;

/** The week and month stats of the sleep and detail screens, wired as the components wire them. */
public class PeriodStatsTest {
    private final StatsModule module = new StatsModule();
    private final PeriodCalculator weekly = SummaryModule.create(module, MaxModule.create(module),
            MinModule.create(module), TotalsModule.create(module), MedianModule.create(module),
            MeanModule.create(module)).get();
    private final PeriodCalculator monthly = PeriodModule.create(module, CountModule.create(module),
            MinModule.create(module), TotalsModule.create(module), SleepStatsModule.create(module),
            RangeModule.create(module)).get();
    private final SortedMap<LocalDate, DailyMetric> nights = new TreeMap<>();

    private static LocalDate day(int month, int day) {
        return new LocalDate(2026, month, day);
    }

    private void night(LocalDate date, double hours, double leak, double ahi, double humidity) {
        nights.put(date, new DetailedDailyRecord(date, date.toDateTimeAtStartOfDay().plusHours(22),
                date.toDateTimeAtStartOfDay().plusHours(22).plusMinutes((int) (hours * 60)), leak, ahi, hours,
                humidity, leak > 24, hours < 4));
    }

    @Test
    public void weekIsMondayToSundayUnlessItRunsPastTheLastDay() {
        DateRange week = new WeekRangePolicy().range(day(3, 11), day(3, 20));
        assertEquals(day(3, 9), week.start);
        assertEquals(day(3, 15), week.end);

        DateRange current = new WeekRangePolicy().range(day(3, 17), day(3, 19));
        assertEquals(day(3, 13), current.start);
        assertEquals(day(3, 19), current.end);
    }

    @Test
    public void monthIsTheCalendarMonthUnlessItRunsPastTheLastDay() {
        DateRange february = new MonthRangePolicy().range(day(2, 10), day(3, 20));
        assertEquals(day(2, 1), february.start);
        assertEquals(day(2, 28), february.end);

        DateRange current = new MonthRangePolicy().range(day(3, 10), day(3, 20));
        assertEquals(day(2, 19), current.start);
        assertEquals(day(3, 20), current.end);
    }

    @Test
    public void weekAveragesTheNightsWithTherapyAndCountsTheUsedNights() {
        night(day(3, 8), 9.0, 50, 9, 5);          // the Sunday before: outside the week
        night(day(3, 9), 6.0, 10, 2, 2);
        night(day(3, 10), 8.0, 30, 4, 4);
        nights.put(day(3, 11), new AuxiliarySample(day(3, 11)));
        nights.put(day(3, 12), new ExcludedSample(day(3, 12)));
        night(day(3, 13), 7.0, 20, 3, 3);

        PeriodStats week = weekly.calculate(nights, day(3, 11), day(3, 20));

        assertEquals(day(3, 11), week.getDate());
        assertEquals(day(3, 9), week.startDate().toLocalDate());
        assertEquals(day(3, 15), week.endDate().toLocalDate());
        assertEquals(7.0, week.getUsage(), 1e-9);
        assertEquals(20.0, week.getAverageLeak(), 1e-9);
        assertEquals(3.0, week.getAverageAhi(), 1e-9);
        assertEquals(21.0, week.totalDuration(), 1e-9);
        assertEquals(3, week.nightsUsed());
        assertEquals(7, week.days());
        assertEquals(43, week.usagePercent());
        assertEquals(2.0, week.minimum(), 1e-9);
        assertEquals(4.0, week.maximum(), 1e-9);
        // One high-leak night and one skipped night of four counted: more than 30 % flagged.
        assertTrue(week.isFlagged());
        assertTrue(week.isSleep());

        SleepMetrics allTime = module.provideAverages(module.provideTotals(), module.provideMonthlyCounter())
                .computeAverages(nights);
        assertEquals(7.5, allTime.getAverageUsage(), 1e-9);
        assertEquals(27.5, allTime.getAverageLeak(), 1e-9);
    }

    @Test
    public void aRunOfThreeSleepNightsMakesAGoodMonthButNotAGoodWeek() {
        night(day(2, 2), 5, 5, 1, 1);
        night(day(2, 3), 5, 5, 1, 1);
        night(day(2, 4), 5, 5, 1, 1);
        night(day(2, 5), 2, 5, 1, 1);
        night(day(2, 6), 2, 5, 1, 1);
        night(day(2, 7), 2, 5, 1, 1);
        night(day(2, 8), 3, 5, 1, 1);

        assertTrue(monthly.calculate(nights, day(2, 5), day(3, 20)).isSleep());
        assertFalse(weekly.calculate(nights, day(2, 5), day(3, 20)).isSleep());

        nights.remove(day(2, 3));
        assertFalse(monthly.calculate(nights, day(2, 5), day(3, 20)).isSleep());
    }
}
