/*
 * Gives EventBus a prebuilt table of subscriber classes and their handler methods, so it can
 * register them without scanning each class by reflection. The static block fills the map once
 * when the class loads, one SimpleSubscriberInfo per class, naming each handler, its event type
 * and, where given, its thread mode. getSubscriberInfo then answers by exact class. Each entry is
 * created with superclass checking on, so EventBus also looks up each subscriber's superclasses.
 */
package com.albenix.sleepstyle;

import com.albenix.sleepstyle.events.AccessoryDataEvent;
import com.albenix.sleepstyle.events.AccessoryEvent;
import com.albenix.sleepstyle.events.AccessoryHolder;
import com.albenix.sleepstyle.events.AccessoryMessageEvent;
import com.albenix.sleepstyle.events.DisconnectEvent;
import com.albenix.sleepstyle.events.ErrorEvent;
import com.albenix.sleepstyle.events.MessageEvent;
import com.albenix.sleepstyle.events.ResetEvent;
import com.albenix.sleepstyle.events.SessionRecordEvent;
import com.albenix.sleepstyle.events.SummaryEvent;
import com.albenix.sleepstyle.events.TalkSessionHolder;
import com.albenix.sleepstyle.events.ValueEvent;
import com.albenix.sleepstyle.keys.DatedTag;
import com.albenix.sleepstyle.keys.LoginKey;
import com.albenix.sleepstyle.keys.NonEmptyTag;
import com.albenix.sleepstyle.keys.PasswordKey;
import com.albenix.sleepstyle.keys.ProfileKey;
import com.albenix.sleepstyle.keys.Tag;
import com.albenix.sleepstyle.stories.account.profile2.ProfileFragment;
import com.albenix.sleepstyle.sync.smarttalk.SmartTalkConnectionHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Instances hold no state of their own; every instance reads the one static map.
 */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by subscriber class; written only by the static block through putIndex, then only
     * read.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // With no ThreadMode argument a handler runs on the posting thread, as
        // onChannelEstablished does here.
        putIndex(new SimpleSubscriberInfo(com.albenix.sleepstyle.sync.smarttalk.SmartTalkChannelHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChannelEstablished", AccessoryMessageEvent.class),
        }));

        // SleepFragment and ProfileFragment handle the same three event types with the same method
        // names, all on the main thread. onChartRebuildRequired alone runs on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.albenix.sleepstyle.stories.therapy.sleep.SleepFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChartRebuildRequired", ErrorEvent.class),
            new SubscriberMethodInfo("onDbUpdated2", SessionRecordEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChartUpdatedEvent", DisconnectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDbUpdated1", SummaryEvent.class, ThreadMode.MAIN),
        }));

        // None of these three handlers gives a thread mode, so each runs on whichever thread
        // posted the event.
        putIndex(new SimpleSubscriberInfo(com.albenix.sleepstyle.sync.smarttalk.SmartTalkAccessoryHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccessoryStateChange", AccessoryDataEvent.class),
            new SubscriberMethodInfo("onWrongSerialNumber", MessageEvent.class),
            new SubscriberMethodInfo("onAccessoryDisconnected", AccessoryEvent.class),
        }));

        // onSmartTalkStatusEvent alone stays on the posting thread; the other three are delivered
        // on the main thread.
        putIndex(new SimpleSubscriberInfo(com.albenix.sleepstyle.sync.smarttalk.SmartTalkComHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccessoryStateChange", AccessoryDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSmartTalkDeviceDiscovered", TalkSessionHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSmartTalkDisconnect", ResetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSmartTalkStatusEvent", ValueEvent.class),
        }));

        // Shares two handler names, event types and thread modes with SmartTalkComHandler, so a
        // TalkSessionHolder or ValueEvent post reaches both when both are registered.
        putIndex(new SimpleSubscriberInfo(com.albenix.sleepstyle.sync.smarttalk.SmartTalkSyncHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSmartTalkDeviceDiscovered", TalkSessionHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSmartTalkStatusEvent", ValueEvent.class),
        }));

        // SummaryEvent goes to onDbUpdated here, not onDbUpdated1 as in the fragments; each name
        // must match a method on the subscriber class.
        putIndex(new SimpleSubscriberInfo(com.albenix.sleepstyle.stories.therapy.sleep.db.DbUpdateSubscriber.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDbUpdated", SummaryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDbUpdated2", SessionRecordEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers are delivered on the main thread.
        putIndex(new SimpleSubscriberInfo(com.albenix.sleepstyle.stories.account.link.DeviceInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWebRequestStarted", ProfileKey.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onWebRequestComplete", PasswordKey.class, ThreadMode.MAIN),
        }));

        // onBackButtonClicked and onSerialNumberSubmitted run on the posting thread; the other
        // three switch to the main thread.
        putIndex(new SimpleSubscriberInfo(com.albenix.sleepstyle.stories.account.link.LinkCPAPActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSmartTalkDeviceDiscovered", TalkSessionHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnableToDiscover", LoginKey.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBackButtonClicked", NonEmptyTag.class),
            new SubscriberMethodInfo("onSerialNumberSubmitted", Tag.class),
            new SubscriberMethodInfo("onConfirmDevice", DatedTag.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChartUpdatedEvent", DisconnectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDbUpdated1", SummaryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDbUpdated2", SessionRecordEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SmartTalkConnectionHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccessoryConnected", AccessoryHolder.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by its subscriber class, so a second entry for the same class would replace
     * the first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns the entry for exactly this class or null; on null EventBus falls back to reflection
     * for that class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
