package com.albenix.sleepstyle.stories.account.link;

/**
 * The name a linked device goes by on screen: its version and serial number.
 */
public class DeviceNameFormatter {

    public String formatDeviceName(String version, String serial) {
        String name = ((version == null ? "" : version) + " " + (serial == null ? "" : serial)).trim();
        return name;
    }
}
