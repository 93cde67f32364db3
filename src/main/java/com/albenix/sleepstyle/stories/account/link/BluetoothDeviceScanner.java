/*
 * Collects nearby Bluetooth devices whose names pass a NameFilter, keeping a name-to-address map
 * and reporting each accepted name to a DeviceFoundListener. startScan registers two broadcast
 * receivers, reports matching bonded devices at once, then starts discovery. Devices found during
 * discovery arrive through the found receiver, and the end of discovery reaches the
 * DiscoveryFinishedListener. stopScan cancels discovery and unregisters both receivers, so it must
 * follow a startScan: Android throws IllegalArgumentException when unregistering a receiver that
 * is not registered. Both listeners must be set before startScan, because the callbacks invoke
 * them directly.
 */
package com.albenix.sleepstyle.stories.account.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.bluetooth.NameFilter;

import java.util.HashMap;
import java.util.Map;

public class BluetoothDeviceScanner {

    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Keyed by device name, so a second device with the same name replaces the first one's
     * address.
     */
    private final Map<String, String> foundDevices;
    private final Context context;
    private final NameFilter deviceFilter;

    private DeviceFoundListener deviceListener;
    private DiscoveryFinishedListener finishListener;

    private final BroadcastReceiver deviceFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String name = device.getName();
            String address = device.getAddress();

            // Devices that report no name are dropped before the filter is consulted, and the
            // listener never hears of them.
            if (null == name) return;
            if (!deviceFilter.matches(name)) return;

            Log.d( "DeviceSearch", "Found btdevice: " + name + " : " + address);
            // Put before notifying, so the listener can already resolve the name through
            // getAddressFor.
            foundDevices.put(name, address);
            deviceListener.onDeviceFound(name);
        }
    };

    private final BroadcastReceiver discoveryFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d( "DeviceSearch", "Discovery finished");
            finishListener.onDiscoveryFinished();
        }
    };

    public interface DeviceFoundListener {
        void onDeviceFound(String deviceName);
    }

    public interface DiscoveryFinishedListener {
        void onDiscoveryFinished();
    }

    public BluetoothDeviceScanner(Context context, BluetoothAdapter bluetoothAdapter) {
        this.context = context;
        this.deviceFilter = new NameFilter();
        this.bluetoothAdapter = bluetoothAdapter;
        foundDevices = new HashMap<>();
    }

    public void scanBondedDevices() {
        // Runs synchronously on the caller's thread, so bonded matches reach the listener before
        // any discovery result.
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            if (deviceFilter.matches(device.getName())) {
                foundDevices.put(device.getName(), device.getAddress());
                deviceListener.onDeviceFound(device.getName());
            }
        }
    }

    /**
     * Returns null for a name that no scan has accepted. Entries persist after stopScan.
     */
    public String getAddressFor(String deviceName) {
        return foundDevices.get(deviceName);
    }

    public void setDeviceListener(DeviceFoundListener listener) {
        deviceListener = listener;
    }

    public void setFinishListener(DiscoveryFinishedListener listener) {
        finishListener = listener;
    }

    public void startScan() {
        context.registerReceiver(deviceFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        context.registerReceiver(discoveryFinishedReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Bonded devices are reported first, then discovery begins; a bonded device seen again
        // during discovery is reported a second time.
        scanBondedDevices();
        bluetoothAdapter.startDiscovery();
    }

    public void stopScan() {
        bluetoothAdapter.cancelDiscovery();
        context.unregisterReceiver(deviceFoundReceiver);
        context.unregisterReceiver(discoveryFinishedReceiver);
    }
}
