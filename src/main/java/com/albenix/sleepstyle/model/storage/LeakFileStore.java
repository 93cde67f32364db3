package com.albenix.sleepstyle.model.storage;

import android.util.JsonWriter;
import android.util.Log;

import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.leak.LeakSample;
import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.leak.remote.LeakJsonReader;
import com.albenix.sleepstyle.util.DateFormats;
import com.albenix.sleepstyle.util.DayCutoffs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.SortedSet;
import java.util.TreeSet;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * The local leak store: one file in the ConfigStore's directory, so signing out (ConfigStore.clear)
 * empties it. The file holds the samples as the backend sends them, a JSON array of
 * {"Timestamp":"ISO-8601","AveLeak":number}, which LeakJsonReader reads back.
 */
public class LeakFileStore implements LeakDatabase, LeakStore {
    static final String FILE_NAME = "leak_samples.json";

    private final ConfigStore configStore;

    public LeakFileStore(ConfigStore configStore) {
        this.configStore = configStore;
    }

    private File file() {
        return new File(configStore.directory(), FILE_NAME);
    }

    @Override
    public synchronized LeakSampleSet loadLeaks(LocalDate date, DateTimeZone zone) {
        DateTime from = DayCutoffs.noonOf(date, zone);
        DateTime to = DayCutoffs.endOfDayOf(date, zone);
        SortedSet<LeakSample> day = new TreeSet<>();
        for (LeakSample sample : load()) {
            if (!sample.timestamp.isBefore(from) && !sample.timestamp.isAfter(to)) {
                day.add(sample);
            }
        }
        return new LeakSampleSet(day);
    }

    @Override
    public synchronized void saveLeaks(LeakSampleSet samples) {
        SortedSet<LeakSample> all = load();
        all.addAll(samples.getSamples());
        File file = file();
        File temp = new File(file.getPath() + ".tmp");
        try (JsonWriter writer = new JsonWriter(new OutputStreamWriter(new FileOutputStream(temp), "UTF-8"))) {
            writer.beginArray();
            for (LeakSample sample : all) {
                writer.beginObject();
                writer.name("Timestamp").value(DateFormats.utcNoMillisFormat().print(sample.timestamp));
                writer.name("AveLeak").value(sample.aveLeak);
                writer.endObject();
            }
            writer.endArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + temp, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("cannot replace " + file);
        }
    }

    private SortedSet<LeakSample> load() {
        File file = file();
        if (!file.exists()) {
            return new TreeSet<>();
        }
        try {
            return new LeakJsonReader(new FileInputStream(file)).parse().getSamples();
        } catch (IOException | RuntimeException e) {
            Log.w("LeakFileStore", "unreadable store, treated as empty", e);
            return new TreeSet<>();
        }
    }
}
