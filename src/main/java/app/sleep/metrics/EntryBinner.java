/*
 * Averages the leak values of session entries into 30-minute bins and turns the bins into a
 * LeakSampleSet. binSessions walks every entry of every session in the given order and sums its
 * leak into the current bin. It opens a new bin whenever an entry's bin start is 30 or more
 * minutes past the current bin's start. toSeries then copies each bin's time and mean leak.
 */
package app.sleep.metrics;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import com.albenix.sleepstyle.leak.LeakSample;
import com.albenix.sleepstyle.leak.LeakSampleSet;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class EntryBinner {

    private int binMinutes = 30;

    public List<DetailedEntry> binSessionList(List<Session> sessions) {
        return binSessions(sessions.toArray(new Session[sessions.size()]));
    }

    public List<DetailedEntry> binSessions(Session... sessions) {
        SortedSet<DetailedEntry> set = new TreeSet<>();
        if (sessions.length > 0) {
            int count = 0;
            // The first bin keeps the first session's own time, not a truncated start. Example: a
            // session at 22:10 with entries at 22:10 (leak 4), 22:12 (6) and 22:40 (10) gives bins
            // 22:10 with 5 and 22:30 with 10.
            DetailedEntry previousEntry = new DetailedEntry(sessions[0].getTime());
            set.add(previousEntry);
            for (Session session : sessions) {
                for (int i = 0; i < session.getEntries().size(); i++) {
                    DetailedEntry entry = session.getEntries().get(i);
                    if (Minutes.minutesBetween(binStart(previousEntry), binStart(entry)).getMinutes() >= binMinutes) {
                        if (count > 0) {
                            previousEntry.setLeak(previousEntry.getLeak() / count);
                        } else {
                            // Reached only when the very first entry already falls in a later bin,
                            // which drops the empty opening bin.
                            set.remove(previousEntry);
                        }
                        previousEntry = new DetailedEntry(binStart(entry));
                        set.add(previousEntry);
                        count = 0;
                    }
                    previousEntry.setLeak(previousEntry.getLeak() + entry.getLeak());
                    count++;
                }
            }
            if (count > 0) {
                previousEntry.setLeak(previousEntry.getLeak() / count);
            }
        }
        return new ArrayList<>(set);
    }

    public LeakSampleSet toSeries(List<DetailedEntry> entries) {
        LeakSampleSet series = new LeakSampleSet();
        for (int i = 0; i < entries.size(); i++) {
            DetailedEntry entry = entries.get(i);
            series.add(new LeakSample(entry.getTime(), entry.getLeak()));
        }
        return series;
    }


    /**
     * Truncates to the bin boundary within the hour, e.g. 01:47:12.500 becomes 01:30:00.000.
     */
    public DateTime binStart(DetailedEntry x) {
        return new DateTime(x.getTime()).minusMinutes(x.getTime().getMinuteOfHour() % binMinutes).withSecondOfMinute(0).withMillisOfSecond(0);
    }
}
