package com.albenix.smarttalk.message;

/**
 * A response with the frame it arrived in.
 */
public class Response extends ResponseHeader {

    private final byte[] frame;

    public Response(int id, String body, byte[] frame) {
        super(id, body);
        this.frame = frame;
    }

    public byte[] getFrame() {
        return frame;
    }
}
