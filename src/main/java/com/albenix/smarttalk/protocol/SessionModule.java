/*
 * Builds a DeviceDiscoverer from the five collaborators, passed through in the same order.
 */
package com.albenix.smarttalk.protocol;

public class SessionModule {

    Discoverer createController(ChannelOpener source, SessionOpener options, DeviceReader reader, InfoSource report, InfoFetcher handler) {
        return new DeviceDiscoverer(source, options, reader, report, handler);
    }
}
