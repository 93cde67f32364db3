package com.albenix.smarttalk;

/**
 * Rules of the SmartTalk link that both ends compute.
 */
public final class SmartTalk {

    private SmartTalk() {
    }

    /**
     * The code a session presents for a mode: the serial's checksum mixed with the mode byte.
     */
    public static short calculateAccessCode(short checksum, byte mode) {
        int modeMask = ((mode & 0xFF) << 8) | (mode & 0xFF);
        return (short) ((checksum ^ modeMask ^ 0x5AA5) & 0xFFFF);
    }
}
