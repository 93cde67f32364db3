package com.albenix.smarttalk.message;

/**
 * The state a session talks in: its mode (guest or remote) and the access code that goes with it.
 */
public class Command {

    public final byte type;
    public final byte flags;
    public final byte mode;
    public final short accessCode;

    public Command(byte type, byte flags, byte mode, short accessCode) {
        this.type = type;
        this.flags = flags;
        this.mode = mode;
        this.accessCode = accessCode;
    }
}
