package com.albenix.smarttalk.protocol;

import app.sleep.metrics.Session;
import app.sleep.metrics.SessionXmlParser;
import app.sleep.metrics.UsageRecord;
import app.sleep.metrics.UsageRecordBuilder;
import com.albenix.sleepstyle.util.DateFormats;
import com.albenix.smarttalk.files.FileType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A report file: its type, the id it is stored and uploaded under (the device serial) and its
 * bytes, which are the report XML.
 */
public class SessionResult {

    private final FileType item;
    private final String id;
    private final byte[] payload;

    public SessionResult(FileType item, String id, byte[] payload) {
        this.item = item;
        this.id = id;
        this.payload = payload;
    }

    public FileType getItem() {
        return item;
    }

    public String getFileType() {
        return id;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * The sessions the report holds, read from the payload.
     */
    public Session[] getSessions() {
        return new SessionXmlParser().parse(new String(payload, StandardCharsets.UTF_8)).toArray(new Session[0]);
    }

    /**
     * The sessions of a summary report as usage records: SessionTimeStamp, RunTime (minutes),
     * AveragePressure, AverageLeak (l/min), ApneaIndex and HypopneaIndex (events per hour).
     */
    public List<UsageRecord> getUsageRecords() {
        List<UsageRecord> records = new ArrayList<>();
        try {
            NodeList sessions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(payload)).getElementsByTagName("Session");
            for (int i = 0; i < sessions.getLength(); i++) {
                Element session = (Element) sessions.item(i);
                records.add(new UsageRecordBuilder()
                        .withTime(DateFormats.utcNoMillisFormat().parseDateTime(text(session, "SessionTimeStamp")))
                        .withRunTime(number(session, "RunTime"))
                        .withAveragePressure(number(session, "AveragePressure"))
                        .withAverageLeak(number(session, "AverageLeak"))
                        .withApneaIndex(number(session, "ApneaIndex"))
                        .withHypopneaIndex(number(session, "HypopneaIndex"))
                        .build());
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalArgumentException("unreadable report", e);
        }
        return records;
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static double number(Element parent, String tag) {
        String text = text(parent, tag);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }
}
