package com.albenix.smarttalk.io;

import com.albenix.smarttalk.codec.Codec;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one frame (see Codec) from the stream and not a byte more, so a new reader can take the
 * next frame from the same stream.
 */
public class FrameReader {

    static final int MAX_PAYLOAD = 1 << 20;

    private final DataInputStream in;

    public FrameReader(InputStream in) {
        this.in = new DataInputStream(in);
    }

    /**
     * Returns the whole frame, or null when it does not start with STX, its length is out of
     * range or it does not end with ETX. Throws at the end of the stream.
     */
    public byte[] readFrame() throws IOException {
        int start = in.read();
        if (start < 0) {
            throw new EOFException("Channel closed");
        }
        if (start != Codec.STX) {
            return null;
        }
        int length = in.readInt();
        if (length < 0 || length > MAX_PAYLOAD) {
            return null;
        }
        byte[] frame = new byte[length + Codec.OVERHEAD];
        frame[0] = Codec.STX;
        frame[1] = (byte) (length >>> 24);
        frame[2] = (byte) (length >>> 16);
        frame[3] = (byte) (length >>> 8);
        frame[4] = (byte) length;
        in.readFully(frame, Codec.LENGTH_END, frame.length - Codec.LENGTH_END);
        return frame[frame.length - 1] == Codec.ETX ? frame : null;
    }
}
