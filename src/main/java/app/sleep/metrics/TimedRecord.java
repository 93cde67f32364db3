/*
 * Base for records stamped with a DateTime: equals tests for the same instant through isEqual, so
 * one moment in different zones matches, and compareTo orders by time.
 */
package app.sleep.metrics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TimedRecord implements Comparable<TimedRecord> {

    /**
     * Package-private, so Session and UsageRecordStore read or set it directly.
     */
    DateTime time;

    public TimedRecord(DateTime time) {
        DateTimeZone zone = DateTimeZone.UTC;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TimedRecord)) {
            return false;
        }
        TimedRecord dr = (TimedRecord) o;
        return this.time.isEqual(dr.getTime());
    }

    @Override
    public int compareTo(TimedRecord o) {
        return this.time.compareTo(o.getTime());
    }

    public DateTime getTime() {
        return this.time;
    }

}
