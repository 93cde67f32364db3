package com.albenix.sleepstyle.sync.smarttalk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;

/**
 * When the device leaves idle (doze) mode, starts the background sync again, which idle mode held
 * back.
 */
public class IdleModeReceiver extends BroadcastReceiver {
    private final BackgroundServiceLauncher launcher;

    public IdleModeReceiver(BackgroundServiceLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(intent.getAction())) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && !powerManager.isDeviceIdleMode()) {
            launcher.start();
        }
    }
}
