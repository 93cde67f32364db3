/*
 * Static setters that write the event poster, clock and session holder into a DeviceInfoFragment's
 * fields; LinkComponent calls all three when it injects that fragment.
 */
package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.smarttalk.device.SessionHolder;

public final class DeviceInfoInjector {

  public static void injectEventBus(DeviceInfoFragment instance, EventPoster eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * The Clock parameter is named bluetoothHelper and is stored in the fragment's dateProvider
   * field.
   */
  public static void injectDateProvider(DeviceInfoFragment instance, Clock bluetoothHelper) {
    instance.dateProvider = bluetoothHelper;
  }

  public static void injectSmartTalkManager(DeviceInfoFragment instance, SessionHolder smartTalkManager) {
    instance.smartTalkManager = smartTalkManager;
  }
}
