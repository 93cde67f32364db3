/*
 * Reads a JSON array of day objects from an input stream into a map sorted by date. parse() wraps
 * the stream in a lenient UTF-8 JsonReader, parseDays walks the array, and parseDay turns each
 * object into a DailyMetric, choosing between a bare AuxiliarySample and a full
 * DetailedDailyRecord. parse() consumes and closes the stream, so one parser instance serves one
 * call.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import android.util.JsonReader;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;
import com.albenix.sleepstyle.util.DateFormats;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

/**
 通过流解析JSON
 */
public class MetricsJsonParser {
    /**
     * Read once by parse(); closing the reader there closes this stream as well.
     */
    InputStream stream;
    DateTimeFormatter dateFormat;

    public MetricsJsonParser(InputStream stream) {
        this.stream = stream;
        dateFormat = DateFormats.dateFormat();
    }

    /**
     * Expects the reader at the start of one object and leaves it just past that object's end.
     * Missing keys keep their defaults: null for the date and both times, 0 or false for the rest.
     * Unlisted keys are passed over with skipValue, so extra fields in the response do not break
     * parsing.
     */
    private DailyMetric parseDay(JsonReader reader) throws IOException {
        reader.beginObject();
        LocalDate date = null;
        DateTime startTime = null;
        DateTime endTime = null;
        double averageLeak = 0, aveAhi = 0, TotalHours = 0, Humidity = 0;
        boolean isHighLeak = false, isLowCompliedTime = false;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "Date":
                    date = dateFormat.parseDateTime(reader.nextString()).toLocalDate();
                    break;
                case "StartTime":
                    // The DateTime constructor parses the ISO text, and toDateTime moves it to
                    // UTC; the instant stays the same and only the zone changes.
                    startTime = (new DateTime(reader.nextString())).toDateTime(DateTimeZone.UTC);
                    break;
                case "EndTime":
                    endTime = (new DateTime(reader.nextString())).toDateTime(DateTimeZone.UTC);
                    break;
                case "AverageLeak":
                    averageLeak = reader.nextDouble();
                    break;
                case "Humidity":
                    Humidity = reader.nextDouble();
                    break;
                case "AveAhi":
                    aveAhi = reader.nextDouble();
                    break;
                case "TotalHours":
                    TotalHours = reader.nextDouble();
                    break;
                case "IsHighLeak":
                    isHighLeak = reader.nextBoolean();
                    break;
                case "IsLowCompliedTime":
                    isLowCompliedTime = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // A day whose TotalHours is exactly 0, including one where the key is absent, becomes an
        // AuxiliarySample with only the date. Any other value, for example 6.5, yields a
        // DetailedDailyRecord with every parsed field.
        if (TotalHours == 0)
            return new AuxiliarySample(date);
        else
            return new DetailedDailyRecord(date, startTime, endTime, averageLeak, aveAhi, TotalHours, Humidity, isHighLeak, isLowCompliedTime);

    }

    /**
     * Each record is keyed by getDate(). When two objects give the same date, the later one
     * replaces the earlier. An empty array yields an empty map.
     */
    private SortedMap<LocalDate, DailyMetric> parseDays(JsonReader reader) throws IOException {
        SortedMap<LocalDate, DailyMetric> records = new TreeMap<>();
        reader.beginArray();
        while (reader.hasNext()) {
            DailyMetric day = parseDay(reader);
            records.put(day.getDate(), day);
        }
        reader.endArray();
        return records;
    }

    public SortedMap<LocalDate, DailyMetric> parse() throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
        // Lenient mode lets the reader accept JSON that strict parsing would reject.
        reader.setLenient(true);
        try {

            return parseDays(reader);

        } finally {
            // Running in finally releases the stream even when parsing throws an IOException.
            reader.close();

        }
    }


}
