package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;

/**
 * Bonds with a device. A bonded device is returned at once; otherwise the bond is requested and
 * the future completes when the bond state broadcast for that device says bonded or not bonded.
 */
public class BluetoothConnector implements DeviceConnector {

    private final Context context;
    private final AnalyticsTracker analyticsTracker;

    public BluetoothConnector(Context context, AnalyticsTracker analyticsTracker) {
        this.context = context;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public ListenableFuture<BluetoothDevice> connect(final BluetoothDevice device) {
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            return Futures.immediateFuture(device);
        }
        final SettableFuture<BluetoothDevice> bonded = SettableFuture.create();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice changed = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                if (!device.equals(changed) || state == BluetoothDevice.BOND_BONDING) {
                    return;
                }
                context.unregisterReceiver(this);
                analyticsTracker.logBluetoothPair(state == BluetoothDevice.BOND_BONDED);
                if (state == BluetoothDevice.BOND_BONDED) {
                    bonded.set(device);
                } else {
                    bonded.setException(new IOException("Bonding with " + device.getAddress() + " failed"));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        if (!device.createBond()) {
            context.unregisterReceiver(receiver);
            analyticsTracker.logBluetoothPair(false);
            bonded.setException(new IOException("Bonding with " + device.getAddress() + " could not start"));
        }
        return bonded;
    }
}
