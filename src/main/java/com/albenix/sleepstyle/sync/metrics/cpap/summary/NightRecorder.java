package com.albenix.sleepstyle.sync.metrics.cpap.summary;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;
import com.albenix.sleepstyle.data.builder.SessionRecord;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.SessionRecordEvent;
import com.albenix.sleepstyle.util.DayCutoffs;
import com.albenix.smarttalk.protocol.SessionResult;

import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import app.sleep.metrics.MathUtil;
import app.sleep.metrics.RecordCollection;
import app.sleep.metrics.UsageRecord;
import app.sleep.metrics.WeightedValue;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Makes nights of the summary reports the relay reads from the device: each session becomes a
 * UsageRecord, and each sleep day the sessions fall in becomes the night as the downloaded days
 * have it, saved in the local store of daily metrics and published as a SessionRecordEvent.
 */
public class NightRecorder {
    /** Mean leak (l/min) above which a night is a high-leak night, as the backend flags it. */
    static final double HIGH_LEAK = 40;
    /** Hours of use under which a night is a low-use night, as the backend flags it. */
    static final double COMPLIED_HOURS = 4;

    private final RecordCollection<UsageRecord> records;
    private final DailyMetricStore store;
    private final EventPoster eventPoster;
    private final MathUtil math = new MathUtil();

    public NightRecorder(RecordCollection<UsageRecord> records, DailyMetricStore store, EventPoster eventPoster) {
        this.records = records;
        this.store = store;
        this.eventPoster = eventPoster;
    }

    /** Records the report's nights and gives the report back for the upload cache. */
    public SessionResult record(SessionResult report) {
        List<UsageRecord> read = report.getUsageRecords();
        records.addRecords(read);
        DateTimeZone zone = DateTimeZone.getDefault();
        SortedSet<LocalDate> days = new TreeSet<>();
        for (UsageRecord record : read) {
            days.add(DayCutoffs.sleepDateOf(record.getTime(), zone));
        }
        for (LocalDate day : days) {
            DailyMetric night = night(day, records.getRecordsForDay(day, zone));
            store.save(Collections.singletonList(night));
            eventPoster.publish(new SessionRecordEvent(new SessionRecord(night)));
        }
        return report;
    }

    /** Hours are the sessions' run time; leak and AHI their means weighted by run time. */
    private DailyMetric night(LocalDate day, SortedSet<UsageRecord> sessions) {
        double minutes = 0;
        DateTime end = null;
        WeightedValue[] leak = new WeightedValue[sessions.size()];
        WeightedValue[] ahi = new WeightedValue[sessions.size()];
        int i = 0;
        for (UsageRecord session : sessions) {
            DateTime sessionEnd = session.getTime().plusSeconds((int) (session.getRunTime() * 60));
            end = end == null || sessionEnd.isAfter(end) ? sessionEnd : end;
            minutes += session.getRunTime();
            leak[i] = new WeightedValue(session.getAverageLeak(), session.getRunTime());
            ahi[i++] = new WeightedValue(session.getApneaIndex() + session.getHypopneaIndex(), session.getRunTime());
        }
        if (minutes == 0) {
            return new AuxiliarySample(day);
        }
        double hours = math.roundToDecimals(minutes / 60, 2);
        double averageLeak = math.roundToDecimals(math.weightedAverage(leak), 1);
        return new DetailedDailyRecord(day, sessions.first().getTime(), end, averageLeak,
                math.roundToDecimals(math.weightedAverage(ahi), 1), hours, 0, averageLeak > HIGH_LEAK,
                hours < COMPLIED_HOURS);
    }
}
