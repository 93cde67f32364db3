/*
 * Operations on one device link: close it, send a Request and get its Response as a
 * ListenableFuture, and read the current Command state and the DeviceInfo.
 */
package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;
import com.albenix.smarttalk.message.Command;
import com.albenix.smarttalk.device.DeviceInfo;

public interface DeviceLink {

    void close();

    ListenableFuture<Response> sendCommand(Request command);

    Command getState();

    DeviceInfo getInfo();
}
