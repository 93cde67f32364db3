package com.albenix.sleepstyle.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.albenix.sleepstyle.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The device search before API 26, where the app scans by itself: paired and newly found devices
 * whose name marks them as the CPAP are listed, and the one picked is handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSelectDialogTest {

    @Test
    public void listsTheCpapsAmongPairedAndFoundDevicesAndHandsOnThePickedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice pairedCpap = device(adapter, "00:11:22:33:44:01", "Northwind S10");
        BluetoothDevice headphones = device(adapter, "00:11:22:33:44:02", "Headphones");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(pairedCpap, headphones)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceSelectDialog dialog = new DeviceSelectDialog(activity, adapter);
        final List<BluetoothDevice> picked = new ArrayList<>();
        dialog.setListener(picked::add);

        dialog.show();
        BluetoothDevice foundCpap = device(adapter, "00:11:22:33:44:03", "Northwind S8");
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, foundCpap));
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device(adapter, "00:11:22:33:44:04", "Speaker")));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = shown.findViewById(R.id.device_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Northwind S10", list.getAdapter().getItem(0));
        assertEquals("Northwind S8", list.getAdapter().getItem(1));

        shadowOf(list).performItemClick(1);

        assertEquals(1, picked.size());
        assertEquals("00:11:22:33:44:03", picked.get(0).getAddress());
        assertFalse(shown.isShowing());
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void cancelWithOnlyAPickListenerClosesTheSearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceSelectDialog dialog = new DeviceSelectDialog(activity, BluetoothAdapter.getDefaultAdapter());
        dialog.setListener(device -> { });
        dialog.show();

        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shown.findViewById(R.id.select_device_cancel_bt).performClick();

        assertFalse(shown.isShowing());
    }

    private static BluetoothDevice device(BluetoothAdapter adapter, String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }
}
