package com.albenix.smarttalk.codec;

/**
 * Makes a fresh codec for each session.
 */
public interface CodecProvider {
    Codec newCodec();
}
