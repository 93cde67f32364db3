package com.albenix.smarttalk.io;

import com.albenix.smarttalk.message.ResponseHeader;

/**
 * Receives each response read from the device with the frame it came in.
 */
public interface ResponseListener {
    void onResponse(ResponseHeader header, byte[] frame);
}
