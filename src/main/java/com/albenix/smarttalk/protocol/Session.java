package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.ListenableFuture;
import com.albenix.smarttalk.message.Command;
import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;

/**
 * A protocol plus the current command state (mode and access code); getStatus returns that state.
 */
public interface Session {

  void close();

  ListenableFuture<Response> sendCommand(final Request command);

  Command getStatus();

  void setAccessCode(short accessCode);

  void setMode(ConnectionMode mode);

  void sendText(String text);
}
