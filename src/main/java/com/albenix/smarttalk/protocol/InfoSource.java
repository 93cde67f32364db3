package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Gives the protocol text of the device family a link talks to.
 */
public interface InfoSource {
    ListenableFuture<String> read(DeviceLink link);
}
