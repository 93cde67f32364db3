package com.albenix.smarttalk.codec;

/**
 * Settings for the codecs a CodecProvider makes. The frame layout is fixed, so there is nothing
 * to set.
 */
public class CodecConfig {
}
