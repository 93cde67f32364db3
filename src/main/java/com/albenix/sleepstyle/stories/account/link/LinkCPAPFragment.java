package com.albenix.sleepstyle.stories.account.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bluetooth.Channel;
import app.bluetooth.DeviceCallback;
import app.bluetooth.DeviceConnector;
import app.bluetooth.accessory.AccessoryBus;
import app.bluetooth.accessory.AccessoryConfig;
import app.bluetooth.link.ChannelConnector;
import app.bluetooth.link.DeviceRequest;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.TalkSessionHolder;
import com.albenix.sleepstyle.keys.LoginKey;
import com.albenix.sleepstyle.prefs.AccessoryAddressStore;
import com.albenix.sleepstyle.prefs.AccessoryAddressWriter;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.ui.dialog.CoarseLocationDialog;
import com.albenix.sleepstyle.ui.dialog.DeviceSelectDialog;
import com.albenix.sleepstyle.ui.dialog.FunctionLimitedDialog;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.protocol.Discoverer;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;

/**
 * The first link step: finds the CPAP over Bluetooth, or lets the user type its serial instead.
 * The device the user picks is bonded, connected and discovered; its connection goes on the bus
 * as a TalkSessionHolder. A search or connection that fails posts LoginKey, which opens the manual
 * step.
 */
public class LinkCPAPFragment extends StoryBaseFragment {

  public static final String TAG = LinkCPAPFragment.class.getName();

  /** The request code CoarseLocationDialog asks for the location permission with. */
  private static final int PERMISSION_LOCATION_REQUEST_CODE = 2;

  AccessoryAddressStore lastDeviceStore;
  AccessoryAddressWriter savedDeviceStore;
  AnalyticsTracker linkingState;
  DeviceConnector connectionFactory;
  DeviceCallback pairingFactory;
  AccessoryConfig sessionTokenStore;
  AccessoryBus bleScanner;
  Discoverer remoteClient;
  EventPoster eventBus;
  ExecutorService executor;
  FeatureToggles appConfig;
  FunctionLimitedDialog gpsDialogFactory;
  CoarseLocationDialog permissionDialogFactory;
  SessionHolder savedSession;

  private final Runnable unableToDiscover = new Runnable() {
    @Override public void run() {
      eventBus.publish(new LoginKey());
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinkComponent.builder().setBaseComponent(getComponent()).build().visitLinkCPAP(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_link_cpap, container, false);
    view.findViewById(R.id.link_cpap_search_bt).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        searchDevice();
      }
    });
    view.findViewById(R.id.link_cpap_manual_bt).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        unableToDiscover.run();
      }
    });
    return view;
  }

  /**
   * From API 26 the system's companion-device chooser finds the device and hands it to the
   * activity's onActivityResult. Before that the app scans itself, which needs the location
   * permission.
   */
  private void searchDevice() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      pairingFactory.associate(getActivity(), unableToDiscover);
    } else {
      permissionDialogFactory.create(this).show();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
    int[] grantResults) {
    if (requestCode != PERMISSION_LOCATION_REQUEST_CODE) {
      return;
    }
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      DeviceSelectDialog dialog = new DeviceSelectDialog(getActivity(), BluetoothAdapter.getDefaultAdapter());
      dialog.setListener(new DeviceSelectDialog.DeviceSelectionListener() {
        @Override public void onDeviceSelected(BluetoothDevice device) {
          connectToDevice(device);
        }
      });
      dialog.setCallbacks(new DeviceSelectDialog.Callbacks() {
        @Override public void onNoDevicesCancel() {
          unableToDiscover.run();
        }

        @Override public void onSelectionCancel() {
          unableToDiscover.run();
        }
      });
      dialog.show();
    } else {
      gpsDialogFactory.create(new DialogInterface.OnDismissListener() {
        @Override public void onDismiss(DialogInterface dialogInterface) {
          unableToDiscover.run();
        }
      }).show();
    }
  }

  /**
   * Bonds with the device, opens a channel to it and discovers the CPAP on it. Whatever the app
   * still holds of an earlier device link is closed first, so the device is free for this one.
   * The result is posted from the thread that completes it.
   */
  void connectToDevice(BluetoothDevice device) {
    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    savedDeviceStore.write(device.getAddress());
    bleScanner.close();
    remoteClient.disconnect();

    final ChannelConnector channels = new ChannelConnector(executor);
    ListenableFuture<DeviceConnection> connection = Futures.transformAsync(connectionFactory.connect(device),
      new AsyncFunction<BluetoothDevice, DeviceConnection>() {
        @Override public ListenableFuture<DeviceConnection> apply(BluetoothDevice bonded) {
          ListenableFuture<Channel> channel = channels.connect(new DeviceRequest(bonded), bonded);
          return Futures.transformAsync(channel, new AsyncFunction<Channel, DeviceConnection>() {
            @Override public ListenableFuture<DeviceConnection> apply(Channel open) {
              return remoteClient.discover(open);
            }
          }, MoreExecutors.directExecutor());
        }
      }, MoreExecutors.directExecutor());

    Futures.addCallback(connection, new FutureCallback<DeviceConnection>() {
      @Override public void onSuccess(DeviceConnection result) {
        linkingState.logBluetoothConnect(true);
        eventBus.publish(new TalkSessionHolder(result));
      }

      @Override public void onFailure(Throwable throwable) {
        linkingState.logBluetoothConnect(false);
        remoteClient.disconnect();
        unableToDiscover.run();
      }
    }, MoreExecutors.directExecutor());
  }
}
