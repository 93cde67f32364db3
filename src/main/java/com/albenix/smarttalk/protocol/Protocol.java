package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.ListenableFuture;
import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;

/**
 * Contract implemented by CommandProtocol: send requests, send raw text, and close.
 */
public interface Protocol {

  void close();

  ListenableFuture<Response> sendCommand(final Request command);

  void sendText(String text);
}
