package com.albenix.smarttalk.protocol;

import app.sleep.metrics.Session;
import app.sleep.metrics.SessionXmlParser;
import com.albenix.smarttalk.files.FileType;

import java.nio.charset.StandardCharsets;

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
}
