/*
 * A TimedRecord plus its DetailedEntry list in insertion order; its time starts null and is set
 * later through setTime.
 */
package app.sleep.metrics;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Session extends TimedRecord {

    private final List<DetailedEntry> entries = new ArrayList<>();

    public Session() {
        super(null);
    }

    public void addEntry(DetailedEntry entry) {
        this.entries.add(entry);
    }

    /**
     * The live list, not a copy.
     */
    public List<DetailedEntry> getEntries() {
        return this.entries;
    }

    public int getEntryCount() {
        return this.entries.size();
    }

    public void setTime(DateTime time) {
        this.time = time;
    }
}
