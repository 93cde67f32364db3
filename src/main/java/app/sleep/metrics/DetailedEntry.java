/*
 * Holds one timestamped sample within a session and its leak value, ordered by time so sorted sets
 * keep entries in chronological order.
 */
package app.sleep.metrics;

import org.joda.time.DateTime;

public class DetailedEntry implements Comparable<DetailedEntry> {

    private DateTime time;

    private double leak;

    public DetailedEntry() {}

    public DetailedEntry(DateTime time) {
        this.time = time;
    }

    @Override
    public int compareTo(DetailedEntry other) {
        // Equal times compare as 0, so a TreeSet keeps just one entry per instant; a null time
        // throws here.
        return this.time.compareTo(other.getTime());
    }

    public double getLeak() {
        return this.leak;
    }

    public DateTime getTime() {
        return this.time;
    }

    public void setLeak(double leak) {
        this.leak = leak;
    }

    public void setApneaIndex(double apneaIndex) {

    }

    public void setFlowLimit(double flowLimit) {

    }

    public void setHypopneaIndex(double hypopneaIndex) {

    }

    public void setPressure(double pressure) {

    }
}
