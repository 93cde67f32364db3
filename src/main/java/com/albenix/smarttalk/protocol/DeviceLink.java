package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.command.Command;
import com.albenix.smarttalk.command.CommandResponse;
import com.albenix.smarttalk.command.DeviceStatus;
import com.albenix.smarttalk.device.DeviceInfo;

/**
 * Same operations as DeviceConnection; ReportDecorator uses getInfo to choose its lookup path.
 */
public interface DeviceLink {

    void close();

    ListenableFuture<CommandResponse> sendCommand(Command command);

    DeviceStatus getState();

    DeviceInfo getInfo();
}
