package com.albenix.smarttalk.message;

/**
 * The id of the request a device message answers, and the message's XML.
 */
public class ResponseHeader {

    private final int id;
    private final String body;

    public ResponseHeader(int id, String body) {
        this.id = id;
        this.body = body;
    }

    public int getId() {
        return id;
    }

    public String getBody() {
        return body;
    }
}
