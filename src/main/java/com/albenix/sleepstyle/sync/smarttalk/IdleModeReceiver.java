package com.albenix.sleepstyle.sync.smarttalk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;

/**
 * MainActivity registers this for PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED: when the device
 * leaves idle (doze) mode, the sync chain is started again, since it could not run meanwhile.
 */
public class IdleModeReceiver extends BroadcastReceiver {
    private final BackgroundServiceLauncher launcher;

    public IdleModeReceiver(BackgroundServiceLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && !powerManager.isDeviceIdleMode()) {
            launcher.start();
        }
    }
}
