/*
 * Streams a UTF-8 JSON array of leak objects into a LeakSampleSet. parse opens a lenient
 * JsonReader on the stream, readSamples walks the array, and readSample reads each object's
 * Timestamp and AveLeak fields. parse closes the reader even when parsing throws.
 */
package com.albenix.sleepstyle.leak.remote;

import android.util.JsonReader;

import com.albenix.sleepstyle.leak.LeakSample;
import com.albenix.sleepstyle.leak.LeakSampleSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class LeakJsonReader {
    private InputStream stream;

    public LeakJsonReader(InputStream stream) {
        this.stream = stream;
    }

    private LeakSample readSample(JsonReader reader) throws IOException {
        DateTime timestamp = null;
        // Both defaults stand when an object lacks the field: aveLeak stays -1 and timestamp stays
        // null.
        float aveLeak = -1;

        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Timestamp")) {
                // The ISO string is parsed with any offset it carries, and the same instant is
                // then expressed in UTC. For example, 10:00 at +02:00 becomes 08:00 UTC.
                timestamp = new DateTime(reader.nextString()).toDateTime(DateTimeZone.UTC);
            } else if (name.equals("AveLeak")) {
                aveLeak = (float) reader.nextDouble();
            } else {
                // An unknown field's value is skipped, including any nested content, so extra
                // fields sent by the server do not break parsing.
                reader.skipValue();
            }
        }

        reader.endObject();

        return new LeakSample(timestamp, aveLeak);
    }

    private LeakSampleSet readSamples(JsonReader reader) throws IOException {
        LeakSampleSet samples = new LeakSampleSet();

        reader.beginArray();
        while (reader.hasNext()) {
            // Samples go into a TreeSet, so samples that share an instant collapse to the first
            // one read.
            samples.add(readSample(reader));
        }
        reader.endArray();

        return samples;
    }

    public LeakSampleSet parse() throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
        // Lenient mode accepts some malformed JSON that strict mode would reject.
        reader.setLenient(true);

        try {
            return readSamples(reader);
        } finally {
            // Closing the JsonReader also closes the InputStreamReader it wraps and the underlying
            // stream.
            reader.close();
        }
    }
}
