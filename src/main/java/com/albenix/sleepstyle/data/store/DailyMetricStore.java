package com.albenix.sleepstyle.data.store;

import android.util.JsonWriter;
import android.util.Log;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.sync.metrics.cloud.download.MetricsJsonParser;
import com.albenix.sleepstyle.util.DateFormats;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The local store of daily metrics: one file in the ConfigStore's directory, so signing out
 * (ConfigStore.clear) empties it. The file holds a JSON array of days in the backend's metric
 * format, which MetricsJsonParser reads: {"Date":"yyyy-MM-dd","StartTime","EndTime" (ISO-8601),
 * "TotalHours","AverageLeak","AveAhi","Humidity","IsHighLeak","IsLowCompliedTime"}; a day without
 * therapy is {"Date","TotalHours":0}.
 */
public class DailyMetricStore {
    static final String FILE_NAME = "daily_metrics.json";

    private final ConfigStore configStore;

    public DailyMetricStore(ConfigStore configStore) {
        this.configStore = configStore;
    }

    private File file() {
        return new File(configStore.directory(), FILE_NAME);
    }

    /** All stored days, oldest first; empty when nothing is stored. */
    public synchronized SortedMap<LocalDate, DailyMetric> load() {
        File file = file();
        if (!file.exists()) {
            return new TreeMap<>();
        }
        try {
            return new MetricsJsonParser(new FileInputStream(file)).parse();
        } catch (IOException | RuntimeException e) {
            Log.w("DailyMetricStore", "unreadable store, treated as empty", e);
            return new TreeMap<>();
        }
    }

    /** Stores the days, each replacing what the store held for its date. */
    public synchronized void save(Collection<? extends DailyMetric> days) {
        SortedMap<LocalDate, DailyMetric> all = load();
        for (DailyMetric day : days) {
            all.put(day.getDate(), day);
        }
        File file = file();
        File temp = new File(file.getPath() + ".tmp");
        try (JsonWriter writer = new JsonWriter(new OutputStreamWriter(new FileOutputStream(temp), "UTF-8"))) {
            writer.beginArray();
            for (DailyMetric day : all.values()) {
                write(writer, day);
            }
            writer.endArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + temp, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("cannot replace " + file);
        }
    }

    private static void write(JsonWriter writer, DailyMetric day) throws IOException {
        writer.beginObject();
        writer.name("Date").value(DateFormats.dateFormat().print(day.getDate()));
        if (day.getStart() != null) {
            writer.name("StartTime").value(ISODateTimeFormat.dateTime().print(day.getStart()));
        }
        if (day.getEnd() != null) {
            writer.name("EndTime").value(ISODateTimeFormat.dateTime().print(day.getEnd()));
        }
        writer.name("TotalHours").value(day.getPrimaryValue());
        if (day.getPrimaryValue() != 0) {
            writer.name("AverageLeak").value(day.getSecondaryValue());
            writer.name("AveAhi").value(day.getTertiaryValue());
            writer.name("Humidity").value(day.getExtraValue());
            writer.name("IsHighLeak").value(day.isFlagged());
            writer.name("IsLowCompliedTime").value(!day.isSleep());
        }
        writer.endObject();
    }
}
