/*
 * Pairs an open protocol Session with the device's DeviceInfo and forwards closing, command
 * sending and state reads straight to that session. Building one writes a text command to the
 * session before anything is stored.
 */
package com.albenix.smarttalk.device;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;
import com.albenix.smarttalk.message.Command;
import com.albenix.smarttalk.protocol.Session;

public class DeviceConnection {

    private final Session connection;
    private final DeviceInfo info;


    public DeviceConnection(Session session, DeviceInfo deviceInfo, String familyCommand) {
        // Sent before the fields are set, so a throwing sendText leaves no half-built connection.
        session.sendText(familyCommand);
        this.connection = session;
        this.info = deviceInfo;
    }

    public void close() {
        connection.close();
    }

    public ListenableFuture<Response> sendCommand(Request command) {
        return connection.sendCommand(command);
    }

    public DeviceInfo getInfo() {
        return info;
    }

    public Command getState() {
        return connection.getStatus();
    }
}
