/*
 * Tracks the Bluetooth adapter's power state and turns Bluetooth devices whose names pass a
 * NameFilter into BluetoothAccessory objects. The constructor reads the adapter's current state
 * once; after registerReceivers, two broadcast receivers keep it current. One maps
 * ACTION_STATE_CHANGED into AdapterState values through setState. The other reports filtered
 * devices from ACL disconnect broadcasts through onAccessoryFound. Every accessory built here
 * shares one listening executor, and close unregisters both receivers, so registerReceivers must
 * run before close.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.albenix.sleepstyle.util.ListeningExecutors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class BluetoothAccessoryService extends AccessoryService {

    /**
     * Applied to device names both for bonded devices and for disconnect broadcasts.
     */
    private final NameFilter deviceFilter;
    private final Context context;
    /**
     * Listening wrapper around the executor given to the constructor, handed to each
     * BluetoothAccessory this class creates.
     */
    private final com.google.common.util.concurrent.ListeningExecutorService dispatcher;

    /**
     * Null until registerReceivers runs; close passes these to unregisterReceiver.
     */
    private AdapterStateReceiver adapterReceiver;
    private DeviceDisconnectReceiver aclReceiver;

    public BluetoothAccessoryService(Context context, NameFilter deviceFilter, ExecutorService dispatcher) {
        this.deviceFilter = deviceFilter;
        this.context = context;
        this.dispatcher = ListeningExecutors.toListeningExecutor(dispatcher);
        // Seeds the state from the adapter directly, so a value exists before any state broadcast
        // arrives.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        handleAdapterState(adapter.getState());
    }

    private boolean isSupportedDevice(BluetoothDevice device) {
        return deviceFilter.matches(device.getName());
    }

    /**
     * Maps Android's four adapter state constants to AdapterState; any other value, such as the 0
     * read for a missing broadcast extra, leaves the current state untouched.
     */
    private void handleAdapterState(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                setState(AdapterState.Off);
                break;
            case BluetoothAdapter.STATE_ON:
                setState(AdapterState.On);
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                setState(AdapterState.TurningOn);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                setState(AdapterState.TurningOff);
                break;
        }
    }

    public Set<Accessory> getBondedAccessories() {
        // Bonded devices go through the same name filter as disconnect broadcasts. A new set is
        // built on each call.
        Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        Set<Accessory> supportedDevices = new HashSet<>();
        for (BluetoothDevice device : bondedDevices) {
            if (isSupportedDevice(device)) {
                supportedDevices.add(new BluetoothAccessory(device, dispatcher));
            }
        }
        return supportedDevices;
    }

    @Override
    public void close() throws IOException {
        // Any exception here, for example when the receivers were never registered, is recorded to
        // Crashlytics instead of being thrown to the caller.
        try {
            context.unregisterReceiver(adapterReceiver);
            context.unregisterReceiver(aclReceiver);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("BluetoothAccessoryService: receivers are not registered = " + ex.getMessage()));
        }
    }

    @Override
    public void registerReceivers() {
        // New receivers replace these fields, so close can only unregister the ones from the
        // latest call.
        adapterReceiver = new AdapterStateReceiver(this);
        aclReceiver = new DeviceDisconnectReceiver(this);
        context.registerReceiver(adapterReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        context.registerReceiver(aclReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
    }

    /**
     * Reports a supported device as an accessory each time the system broadcasts that its ACL link
     * dropped.
     */
    static class DeviceDisconnectReceiver extends BroadcastReceiver {

        /**
         * Weak, so the context's registration does not keep the service alive; once the service is
         * collected, broadcasts are ignored.
         */
        WeakReference<BluetoothAccessoryService> serviceRef;

        DeviceDisconnectReceiver(BluetoothAccessoryService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothAccessoryService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // The device comes from the broadcast's EXTRA_DEVICE parcelable and goes through the
            // same name filter as bonded devices.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (!service.isSupportedDevice(device)) {
                return;
            }
            service.onAccessoryFound(new BluetoothAccessory(device, service.dispatcher));
        }
    }

    static class AdapterStateReceiver extends BroadcastReceiver {

        WeakReference<BluetoothAccessoryService> serviceRef;

        AdapterStateReceiver(BluetoothAccessoryService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothAccessoryService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // A missing EXTRA_STATE reads as 0, which matches none of the handled adapter
            // constants.
            final int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            service.handleAdapterState(intExtra);
        }
    }
}
