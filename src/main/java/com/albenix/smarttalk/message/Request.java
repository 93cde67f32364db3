package com.albenix.smarttalk.message;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request to the device, sent as {@code <Request Id=".." Type=".." name="value" .../>}. Each
 * request gets its own id, which the device's response carries back.
 */
public class Request {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    public final int id;
    private final String type;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public Request(String type) {
        this.id = nextId.getAndIncrement();
        this.type = type;
    }

    public Request with(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    /**
     * Adds the session's mode and access code, which the device checks before it answers a remote
     * request.
     */
    public Request withState(Command state) {
        return with("Mode", String.valueOf(state.mode)).with("AccessCode", String.valueOf(state.accessCode & 0xFFFF));
    }

    @Override
    public String toString() {
        StringBuilder xml = new StringBuilder("<Request Id=\"").append(id).append("\" Type=\"").append(escape(type)).append('"');
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            xml.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
        }
        return xml.append("/>").toString();
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
