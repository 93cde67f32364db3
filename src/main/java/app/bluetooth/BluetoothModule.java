/*
 * Looks up the BluetoothManager system service from a Context and reads the adapter from that
 * manager, in that order, for the two Bluetooth factories.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothModule {

    public BluetoothManager provideManager(Context context) {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public BluetoothAdapter provideAdapter(BluetoothManager manager) {
        return manager.getAdapter();
    }

}
