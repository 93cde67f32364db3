package com.albenix.smarttalk.protocol;

import c.c.b.c.a.s;
import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;

/**
 * Contract implemented by CommandProtocol: send requests, send raw text, and close.
 */
public interface Protocol {

  void close();

  s<Response> sendCommand(final Request command);

  void sendText(String text);
}
