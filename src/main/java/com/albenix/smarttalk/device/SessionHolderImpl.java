/*
 * Stores one DeviceConnection reference; setting null empties the slot, and getSession then
 * returns an absent Optional.
 */
package com.albenix.smarttalk.device;

import com.google.common.base.Optional;

public class SessionHolderImpl implements SessionHolder {

    private DeviceConnection session;

    @Override
    public Optional<DeviceConnection> getSession() {
        return Optional.fromNullable(session);
    }

    @Override
    public void setSession(DeviceConnection session) {
        this.session = session;
    }
}
