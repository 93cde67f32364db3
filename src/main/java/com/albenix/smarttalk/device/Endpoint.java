/*
 * Immutable pair of a one-byte address and a 16-bit unique id, with the id rendered as hex bytes
 * for display.
 */
package com.albenix.smarttalk.device;

import java.nio.ByteBuffer;

public class Endpoint {

    public final byte address;
    public final short uniqueId;

    public Endpoint(byte address, short uniqueId) {
        this.address = address;
        this.uniqueId = uniqueId;
    }

    public String uniqueIdHex() {
        // ByteBuffer writes big-endian by default, so the high byte comes first: uniqueId 0x1A2B
        // yields "1A 2B " with a trailing space, and -1 yields "FF FF ".
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort(uniqueId);
        byte [] arr = buffer.array();

        StringBuilder hexString = new StringBuilder();
        for (byte b : arr) {
            hexString.append(String.format("%02X ", b));
        }
        return hexString.toString();
    }

    @Override
    public String toString() {
        return "Endpoint{" +
                "address=" + address +
                ", uniqueId=" + uniqueIdHex() +
                '}';
    }
}
