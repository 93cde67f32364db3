/*
 * Keeps records in a TreeSet, so their natural ordering fixes iteration order and drops duplicates
 * on add; subclasses supply the per-day lookup.
 */
package app.sleep.metrics;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public abstract class RecordCollection<E> {

    final SortedSet<E> records = new TreeSet<>();

    public void addRecords(Collection<E> records) {
        this.records.addAll(records);
    }

    public void clearRecords() {
        this.records.clear();
    }

    public Iterator<E> iterator() {
        return this.records.iterator();
    }

    public abstract SortedSet<E> getRecordsForDay(LocalDate day, DateTimeZone tzid);
}
