/*
 * Reads a device's DeviceInfo from a Session asynchronously, returning it as a ListenableFuture.
 */
package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.device.DeviceInfo;

public interface DeviceReader {

    ListenableFuture<DeviceInfo> readInfo(Session session);
}
