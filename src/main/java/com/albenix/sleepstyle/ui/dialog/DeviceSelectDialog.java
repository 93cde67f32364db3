/*
 * Shows a dialog that lists Bluetooth devices by name while a BluetoothDeviceScanner discovers
 * them, and reports the user's choice. show() clears the list and starts the scan, and the scanner
 * calls back onDeviceFound for each name and onDiscoveryFinished at the end. Tapping a name stops
 * the scan, maps the name back to an address through the scanner, and passes the BluetoothDevice
 * to the DeviceSelectionListener. Cancelling, or tapping the placeholder row, goes to Callbacks
 * instead.
 */
package com.albenix.sleepstyle.ui.dialog;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.account.link.BluetoothDeviceScanner;

public class DeviceSelectDialog implements BluetoothDeviceScanner.DeviceFoundListener,
    BluetoothDeviceScanner.DiscoveryFinishedListener {
  private BluetoothDeviceScanner linkManager;
  private AlertDialog dialog;
  private ArrayAdapter<String> adapter;
  private TextView emptyView;
  private ProgressBar progressBar;
  private ListView deviceList;
  /**
   * Text of the placeholder row; rows are compared to it with equals, so a device advertising
   * exactly this name would be treated as the placeholder.
   */
  private String noDevicesText;

  /**
   * Both listeners are optional; every call site checks them for null.
   */
  private Callbacks callbacks;
  private DeviceSelectionListener listener;

  public DeviceSelectDialog(Context context, final BluetoothAdapter bluetoothAdapter) {
    linkManager = new BluetoothDeviceScanner(context, bluetoothAdapter);
    linkManager.setDeviceListener(this);
    linkManager.setFinishListener(this);

    noDevicesText = context.getResources().getString(R.string.no_fp_devices_found);
    dialog = new AlertDialog.Builder(context).create();
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.device_select_menu, null);
    dialog.setView(view);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    deviceList = (ListView) view.findViewById(R.id.device_list);
    progressBar = (ProgressBar) view.findViewById(R.id.select_device_pb);
    adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
    emptyView = (TextView) view.findViewById(R.id.form_select_accessory_no_devices_found_tv);
    deviceList.setAdapter(adapter);
    deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        linkManager.stopScan();
        progressBar.setIndeterminate(false);

        String deviceName = adapter.getItem(position);

        if (deviceName.equals(noDevicesText)) {
          if (callbacks != null) {
            callbacks.onSelectionCancel();
          }

          dismiss();
          return;
        }

        // The scanner maps the displayed name back to an address, and getRemoteDevice builds the
        // device from that address.
        String deviceAddress = linkManager.getAddressFor(deviceName);

        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        if (listener != null) {
          listener.onDeviceSelected(device);
        }

        dismiss();
      }
    });

    view.findViewById(R.id.select_device_cancel_bt).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        linkManager.stopScan();
        if (callbacks != null) {
          // getPosition returns -1 while the placeholder row is absent, and that case reports
          // onNoDevicesCancel; once discovery has added the placeholder, onSelectionCancel is
          // reported instead.
          if (adapter.getPosition(noDevicesText) == -1) {
            callbacks.onNoDevicesCancel();
          } else {
            callbacks.onSelectionCancel();
          }
        }

        dismiss();
      }
    });
  }

  @Override public void onDiscoveryFinished() {
    progressBar.setVisibility(View.GONE);

    // The placeholder is only added when callbacks are set, so without them an empty result leaves
    // the list blank. With callbacks, a discovery that finds no rows adds the placeholder and
    // reports onSelectionCancel right away.
    if (adapter.isEmpty() && callbacks != null) {
      adapter.add(noDevicesText);
      refreshList();
      callbacks.onSelectionCancel();
    }
  }

  @Override public void onDeviceFound(String deviceName) {
    // Rows are keyed by name, so a second report of a name already listed adds no row, and two
    // devices sharing a name appear as one.
    if (adapter.getPosition(deviceName) == -1) {
      adapter.add(deviceName);
      refreshList();
    }
  }

  /**
   * Clears the rows so the next show() starts empty; the click handlers stop the scan before
   * calling this, and this method does not stop it itself.
   */
  public void dismiss() {
    adapter.clear();
    progressBar.setVisibility(View.INVISIBLE);
    refreshList();
    dialog.dismiss();
  }

  public void setListener(DeviceSelectionListener listener) {
    this.listener = listener;
  }

  public void setCallbacks(Callbacks callbacks) {
    this.callbacks = callbacks;
  }

  public void show() {
    progressBar.bringToFront();
    progressBar.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
    adapter.clear();
    refreshList();

    linkManager.startScan();
    dialog.show();
  }

  public void refreshList() {
    adapter.notifyDataSetChanged();
  }

  public interface DeviceSelectionListener {
    void onDeviceSelected(BluetoothDevice device);
  }

  public interface Callbacks {
    void onNoDevicesCancel();

    void onSelectionCancel();
  }
}
