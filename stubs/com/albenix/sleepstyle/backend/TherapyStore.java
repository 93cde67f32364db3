package com.albenix.sleepstyle.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Part of the stand-in for the vendor backend (see BackendServer): the therapy sessions of each
 * device, read from uploaded report frames, and the daily metrics and leak samples made from them.
 * A frame is the device's report XML, the detailed form the app's SessionXmlParser reads:
 * <Sessions><Session><SessionTimeStamp>ISO</SessionTimeStamp><DetailedEntry><DPressure/><DLeak/>
 * <DApnea/><DHypop/><DFlowLim/></DetailedEntry>...</Session></Sessions>, one entry per two minutes.
 */
class TherapyStore {
    static final int ENTRY_MINUTES = 2;
    static final int LEAK_BIN_MINUTES = 30;
    /** Mean leak (L/min) above which a night is flagged as a high-leak night. */
    static final double HIGH_LEAK = 40;
    /** Nightly use (hours) under which a night is flagged as low compliance. */
    static final double COMPLIANT_HOURS = 4;

    /** One two-minute entry: leak, and the apnea and hypopnea indices. */
    private static class Entry {
        final double leak;
        final double ahi;

        Entry(double leak, double ahi) {
            this.leak = leak;
            this.ahi = ahi;
        }
    }

    private static class Session {
        final Instant start;
        final List<Entry> entries = new ArrayList<>();

        Session(Instant start) {
            this.start = start;
        }

        Instant end() {
            return start.plus(Duration.ofMinutes((long) entries.size() * ENTRY_MINUTES));
        }
    }

    /** Serial number -> sessions by start; a session sent again with entries replaces the earlier copy. */
    private final Map<String, TreeMap<Instant, Session>> sessions = new HashMap<>();

    /**
     * Stores the sessions of the frame that hold DetailedEntry elements; a summary report's sessions hold
     * none and store nothing, so they leave the entries of the same nights sent before.
     */
    void addFrame(String serialNumber, byte[] frame) throws ApiError {
        List<Session> read = new ArrayList<>();
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            NodeList sessionNodes = builder.parse(new ByteArrayInputStream(frame)).getElementsByTagName("Session");
            for (int i = 0; i < sessionNodes.getLength(); i++) {
                Element sessionElement = (Element) sessionNodes.item(i);
                Session session = new Session(Formats.parseInstant(text(sessionElement, "SessionTimeStamp")));
                if (session.start == null) {
                    throw ApiError.code(400, "InvalidFrame");
                }
                NodeList entryNodes = sessionElement.getElementsByTagName("DetailedEntry");
                for (int j = 0; j < entryNodes.getLength(); j++) {
                    Element entry = (Element) entryNodes.item(j);
                    session.entries.add(new Entry(number(entry, "DLeak"),
                            number(entry, "DApnea") + number(entry, "DHypop")));
                }
                read.add(session);
            }
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw ApiError.code(400, "InvalidFrame");
        }
        TreeMap<Instant, Session> stored = sessions.computeIfAbsent(serialNumber, key -> new TreeMap<>());
        for (Session session : read) {
            if (!session.entries.isEmpty()) {
                stored.put(session.start, session);
            }
        }
    }

    /** One day object a date from since to end; a day without sessions has TotalHours 0. */
    JSONArray metrics(String serialNumber, LocalDate since, LocalDate end, ZoneOffset offset) throws JSONException {
        JSONArray days = new JSONArray();
        for (LocalDate date = since; !date.isAfter(end); date = date.plusDays(1)) {
            JSONObject day = new JSONObject().put("Date", date.toString());
            List<Session> night = sessionsOf(serialNumber, date, offset);
            int entries = 0;
            double leak = 0;
            double ahi = 0;
            Instant start = null;
            Instant stop = null;
            for (Session session : night) {
                for (Entry entry : session.entries) {
                    entries++;
                    leak += entry.leak;
                    ahi += entry.ahi;
                }
                start = start == null || session.start.isBefore(start) ? session.start : start;
                stop = stop == null || session.end().isAfter(stop) ? session.end() : stop;
            }
            double hours = entries * ENTRY_MINUTES / 60.0;
            day.put("TotalHours", round(hours, 100));
            if (entries > 0) {
                day.put("StartTime", Formats.noMillis(start))
                        .put("EndTime", Formats.noMillis(stop))
                        .put("AverageLeak", round(leak / entries, 10))
                        .put("AveAhi", round(ahi / entries, 10))
                        .put("IsHighLeak", leak / entries > HIGH_LEAK)
                        .put("IsLowCompliedTime", hours < COMPLIANT_HOURS);
            }
            days.put(day);
        }
        return days;
    }

    /** The mean leak of each 30-minute bin of the night of date, times at the given offset. */
    JSONArray leak(String serialNumber, LocalDate date, ZoneOffset offset) throws JSONException {
        TreeMap<Instant, double[]> bins = new TreeMap<>();
        for (Session session : sessionsOf(serialNumber, date, offset)) {
            for (int i = 0; i < session.entries.size(); i++) {
                long minute = session.start.getEpochSecond() / 60 + (long) i * ENTRY_MINUTES;
                Instant bin = Instant.ofEpochSecond((minute - Math.floorMod(minute, LEAK_BIN_MINUTES)) * 60);
                double[] sumAndCount = bins.computeIfAbsent(bin, key -> new double[2]);
                sumAndCount[0] += session.entries.get(i).leak;
                sumAndCount[1]++;
            }
        }
        JSONArray samples = new JSONArray();
        for (Map.Entry<Instant, double[]> bin : bins.entrySet()) {
            samples.put(new JSONObject()
                    .put("Timestamp", Formats.noMillis(bin.getKey(), offset))
                    .put("AveLeak", round(bin.getValue()[0] / bin.getValue()[1], 10)));
        }
        return samples;
    }

    /** Sessions that start in the sleep day of date: from its noon to the next noon, at the offset. */
    private List<Session> sessionsOf(String serialNumber, LocalDate date, ZoneOffset offset) {
        TreeMap<Instant, Session> stored = sessions.get(serialNumber);
        if (stored == null) {
            return new ArrayList<>();
        }
        Instant noon = OffsetDateTime.of(date, LocalTime.NOON, offset).toInstant();
        return new ArrayList<>(stored.subMap(noon, noon.plus(Duration.ofDays(1))).values());
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static double number(Element parent, String tag) {
        String text = text(parent, tag);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static double round(double value, int scale) {
        return Math.round(value * scale) / (double) scale;
    }
}
