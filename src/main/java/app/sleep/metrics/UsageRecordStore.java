/*
 * Answers time-window queries over stored UsageRecords. getRecordsForDay takes the window from
 * DayCutoffs.noonOf to DayCutoffs.endOfDayOf for the day in the given zone and delegates to
 * getRecordsBetween, which scans the whole set.
 */
package app.sleep.metrics;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import com.albenix.sleepstyle.util.DayCutoffs;
import com.google.common.base.Preconditions;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class UsageRecordStore extends RecordCollection<UsageRecord> {


    @Override
    public SortedSet<UsageRecord> getRecordsForDay(LocalDate day, DateTimeZone tzid) {
        return getRecordsBetween(DayCutoffs.noonOf(day, tzid), DayCutoffs.endOfDayOf(day, tzid));
    }

    public SortedSet<UsageRecord> getRecordsBetween(DateTime firstWanted, DateTime lastWanted) {
        // Guava throws IllegalArgumentException when the start is after the end; equal bounds are
        // allowed.
        Preconditions.checkArgument(!firstWanted.isAfter(lastWanted), "Start should not be after end");
        // Both bounds are inclusive: records at 11:00, 12:00 and 23:59 against a 12:00 to 23:59
        // window give the last two, in a new set.
        SortedSet<UsageRecord> recordsBetween = new TreeSet<>();
        if (this.records.isEmpty()) {
            return recordsBetween;
        }
        Iterator<UsageRecord> iter = this.iterator();
        while (iter.hasNext()) {
            UsageRecord record = iter.next();
            if (record.time.isBefore(firstWanted)) {
                continue;
            }
            if (record.time.isAfter(lastWanted)) {
                continue;
            }
            recordsBetween.add(record);
        }
        return recordsBetween;
    }


}
