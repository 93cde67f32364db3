package app.bluetooth.accessory;

import android.content.Context;

import app.bluetooth.AccessoryService;
import app.bluetooth.BluetoothAccessoryService;
import app.bluetooth.NameFilter;

import java.util.concurrent.ExecutorService;

public class AccessoryServiceModule {

    public AccessoryService provideService(Context context, NameFilter nameFilter, ExecutorService executor) {
        return new BluetoothAccessoryService(context, nameFilter, executor);
    }
}
