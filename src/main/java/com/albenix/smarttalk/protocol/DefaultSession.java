package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.ListenableFuture;
import com.albenix.smarttalk.message.Command;
import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;

/**
 * Keeps the current mode and access code as a Command. The Command is replaced, not changed,
 * whenever either value is set.
 */
public class DefaultSession implements Session {
    private CommandFactory commandFactory;
    private Protocol protocol;
    private Command state;

    public DefaultSession(CommandFactory commandFactory, Protocol protocol) {
        this.commandFactory = commandFactory;
        this.protocol = protocol;
        // Starts in REMOTE mode with access code zero.
        this.state = commandFactory.createCommand(ConnectionMode.REMOTE.code);
    }

    @Override
    public void close() {
        protocol.close();
    }

    @Override
    public ListenableFuture<Response> sendCommand(Request command) {
        return protocol.sendCommand(command);
    }

    @Override
    public Command getStatus() {
        return state;
    }

    @Override
    public void setAccessCode(short accessCode) {
        // Each setter rebuilds the command from the other field's current value, so setMode and
        // setAccessCode can be called in either order.
        state = commandFactory.createCommand(accessCode, state.mode);
    }

    @Override
    public void setMode(ConnectionMode mode) {
        state = commandFactory.createCommand(state.accessCode, mode.code);
    }

    @Override
    public void sendText(String text) {
        protocol.sendText(text);
    }
}
