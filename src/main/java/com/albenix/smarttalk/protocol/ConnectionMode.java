/*
 * Package-private enum of two modes, each tagged with a byte code: GUEST 0x00, REMOTE 0x01.
 */
package com.albenix.smarttalk.protocol;

enum ConnectionMode {

    GUEST((byte)0x00),
    REMOTE((byte)0x01);

    final byte code;

    ConnectionMode(byte code) {
        this.code = code;
    }
}
