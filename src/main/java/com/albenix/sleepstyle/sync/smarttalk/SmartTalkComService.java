package com.albenix.sleepstyle.sync.smarttalk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the Bluetooth link to the linked device while the app is in the foreground. It stays
 * running to reconnect when the link breaks; the relays follow from the handler once the device
 * is found.
 */
public class SmartTalkComService extends Service {
    private SmartTalkComHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new SmartTalkComHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.setup();
        handler.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
