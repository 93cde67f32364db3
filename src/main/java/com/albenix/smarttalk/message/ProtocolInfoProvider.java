package com.albenix.smarttalk.message;

import com.albenix.smarttalk.frame.ProtocolError;

/**
 * Reads device messages: events ({@code <Event>}) and responses. Both throw
 * IllegalArgumentException for a message they cannot read.
 */
public interface ProtocolInfoProvider {

    ProtocolError parseEvent(String xml);

    ResponseHeader parseHeader(String xml);
}
