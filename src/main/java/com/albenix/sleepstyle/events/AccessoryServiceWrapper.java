/*
 * Bridges an AccessoryService to an EventPoster. start installs three callbacks on the service and
 * then calls begin. After that, each attach callback becomes an AccessoryEvent and each data
 * callback an AccessoryDataEvent, both handed to the poster's publish. close shuts the service
 * down and only logs an IOException, so callers never see that failure.
 */
package com.albenix.sleepstyle.events;

import android.util.Log;

import java.io.IOException;

import app.bluetooth.Accessory;
import app.accessory.core.AccessoryData;
import app.bluetooth.AccessoryService;
import app.accessory.core.AttachedListener;
import app.accessory.core.DataListener;
import app.accessory.core.EmptyCallback;

/**
 * wraps an Accessory service instance to forward
 *  accessory events to an event bus
 */
public class AccessoryServiceWrapper {
    private final AccessoryService service;
    private final EventPoster bus;
    /**
     * Overrides nothing; it only gives the service a non-null callback of this type.
     */
    private final EmptyCallback emptyCallback = new EmptyCallback() {
    };
    private final AttachedListener attachedListener = new AttachedListener() {
        @Override
        public void onAttached(Accessory accessory) {
            // publish posts right away on the thread that delivers the callback.
            bus.publish(new AccessoryEvent(accessory));
        }
    };
    private final DataListener dataListener = new DataListener() {
        @Override
        public void onData(AccessoryData data) {
            bus.publish(new AccessoryDataEvent(data));
        }
    };

    public AccessoryServiceWrapper(AccessoryService service, EventPoster bus) {
        this.service = service;
        this.bus = bus;
    }

    public void close() {
        try {
            service.close();
        } catch (IOException e) {
            Log.d("AccSvcWrap", "Error closing accessory service wrapper");
        }
    }

    public void start() {
        service.setEmptyCallback(emptyCallback);
        service.setAttachedListener(attachedListener);
        service.setDataListener(dataListener);
        service.begin();
    }
}
