package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.ListenableFuture;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.message.Command;
import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;

/**
 * A DeviceLink that pairs a session with the device info read through it. close and sendCommand go
 * straight to the session.
 */
public class SessionHandle implements DeviceLink {

  private final Session session;

  private final DeviceInfo info;

  public SessionHandle(Session session, DeviceInfo info) {
    this.session = session;
    this.info = info;
  }

  @Override
  public void close() {
    session.close();
  }

  @Override
  public ListenableFuture<Response> sendCommand(Request command) {
    return session.sendCommand(command);
  }

  @Override
  public Command getState() {
    // Read from the session on each call, so later setMode or setAccessCode calls show up here.
    return session.getStatus();
  }

  @Override
  public DeviceInfo getInfo() {
    return info;
  }
}
