/*
 * Slot for the current DeviceConnection, read back as an Optional so an empty slot is explicit.
 */
package com.albenix.smarttalk.device;

import com.google.common.base.Optional;

public interface SessionHolder {
    Optional<DeviceConnection> getSession();
    void setSession(DeviceConnection session);
}
