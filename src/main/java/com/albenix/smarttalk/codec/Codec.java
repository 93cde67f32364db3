package com.albenix.smarttalk.codec;

import com.albenix.smarttalk.Checksum;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Turns one XML message into one frame and back. A frame is
 * STX | payload length (4 bytes) | text id (2 bytes) | UTF-8 payload | CRC (2 bytes) | ETX,
 * all big-endian, with the CRC taken over the length, text id and payload. The text id is the
 * checksum of the device-family text loaded with writeText (0 before), so the device sees which
 * protocol text the app works from.
 */
public class Codec {

    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;
    /** STX and the length; the text id, payload, CRC and ETX follow. */
    public static final int LENGTH_END = 5;
    /** Bytes of a frame around its payload. */
    public static final int OVERHEAD = 10;
    public static final String INVALID_FRAME = "Invalid frame";

    private volatile short textId;

    public byte[] encode(String xml) {
        byte[] payload = xml.getBytes(StandardCharsets.UTF_8);
        ByteBuffer frame = ByteBuffer.allocate(payload.length + OVERHEAD);
        frame.put(STX).putInt(payload.length).putShort(textId).put(payload);
        frame.putShort((short) checksum(frame.array(), payload.length));
        frame.put(ETX);
        return frame.array();
    }

    /**
     * Returns the payload text, or INVALID_FRAME when the frame's layout or CRC is wrong.
     */
    public String decode(byte[] frame) {
        if (frame.length < OVERHEAD || frame[0] != STX) {
            return INVALID_FRAME;
        }
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        int length = buffer.getInt(1);
        if (length != frame.length - OVERHEAD
                || (buffer.getShort(LENGTH_END + 2 + length) & 0xFFFF) != checksum(frame, length)) {
            return INVALID_FRAME;
        }
        return new String(frame, LENGTH_END + 2, length, StandardCharsets.UTF_8);
    }

    public void writeText(String text) {
        textId = (short) Checksum.compute(text.getBytes(StandardCharsets.UTF_8));
    }

    public void reset() {
        textId = 0;
    }

    private static int checksum(byte[] frame, int payloadLength) {
        return Checksum.compute(Arrays.copyOfRange(frame, 1, LENGTH_END + 2 + payloadLength));
    }
}
