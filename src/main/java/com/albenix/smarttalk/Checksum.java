package com.albenix.smarttalk;

/**
 * CRC-16/CCITT (polynomial 0x1021, start value 0xFFFF), used for frames and access codes.
 */
public final class Checksum {

    private Checksum() {
    }

    /**
     * Returns the CRC in the low 16 bits.
     */
    public static int compute(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
