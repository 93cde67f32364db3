package com.albenix.sleepstyle.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The sleep day that the sleep screen and the stats count a night under. */
public class DayBoundaryTest {
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
        TimeZone.setDefault(saved);
    }

    private LocalDate sleepDayAt(int day, int hour, int minute) {
        DateTimeUtils.setCurrentMillisFixed(
                new DateTime(2026, 3, day, hour, minute, DateTimeZone.forOffsetHours(2)).getMillis());
        return new DayBoundary(new SystemClock()).currentSleepDay();
    }

    @Test
    public void nightBelongsToTheDayItStartedOn() {
        assertEquals(new LocalDate(2026, 3, 15), sleepDayAt(15, 23, 30));
        assertEquals(new LocalDate(2026, 3, 15), sleepDayAt(16, 3, 0));
        assertEquals(new LocalDate(2026, 3, 15), sleepDayAt(16, 11, 59));
        assertEquals(new LocalDate(2026, 3, 16), sleepDayAt(16, 12, 0));
    }
}
