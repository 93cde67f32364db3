package com.albenix.smarttalk.codec;

import android.content.res.Resources;

/**
 * Makes codecs for sessions. Frames carry plain XML, so no bundled resource is read.
 */
public class ResourceCodecProvider implements CodecProvider {

    public ResourceCodecProvider(Resources resources, CodecConfig config) {
    }

    @Override
    public Codec newCodec() {
        return new Codec();
    }
}
