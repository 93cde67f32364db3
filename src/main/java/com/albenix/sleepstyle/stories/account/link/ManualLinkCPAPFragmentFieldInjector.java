/*
 * Static setters that put an EventPoster into eventBus and a DeviceStub into serialStore on a
 * ManualLinkCPAPFragment; neither checks for null, and each call replaces the previous value.
 */
package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.smarttalk.device.DeviceStub;

public final class ManualLinkCPAPFragmentFieldInjector {

    public static void setPreferences(ManualLinkCPAPFragment manualLinkCPAPFragment, EventPoster preferences) {
        manualLinkCPAPFragment.eventBus = preferences;
    }

    public static void setLinkHandler(ManualLinkCPAPFragment manualLinkCPAPFragment, DeviceStub linkHandler) {
        manualLinkCPAPFragment.serialStore = linkHandler;
    }
}
