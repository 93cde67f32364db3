/*
 * Keeps a Bluetooth link to a stored, bonded accessory alive from inside a host service and hands
 * the discovered session data on to a summary service. start picks one path. With a session
 * already held in dateRangeRepository, it refetches the date range. With a bonded device, it
 * connects, runs connectFunction, stores the session and then refetches the range. With an
 * unbonded device, it may prompt pairing and wait on bondStateReceiver. The range callback
 * publishes a TalkSessionHolder, which onSmartTalkDeviceDiscovered checks against the stored
 * serial before writing LastSession. Connection and range failures, a serial mismatch and the
 * reset, accessory and status events call restartConnection, which stops and retries every 5
 * seconds up to five times through the handler and flags that every instance shares.
 */
package com.albenix.sleepstyle.sync.smarttalk;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import app.bluetooth.Channel;
import app.bluetooth.link.Connector;
import app.bluetooth.link.DeviceRequest;
import app.bluetooth.NameFilter;
import app.bluetooth.link.SessionStore;
import app.bluetooth.link.StateHolder;

import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.events.AccessoryDataEvent;
import com.albenix.sleepstyle.events.AccessoryServiceWrapper;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.MessageEvent;
import com.albenix.sleepstyle.events.ResetEvent;
import com.albenix.sleepstyle.events.TalkSessionHolder;
import com.albenix.sleepstyle.events.ValueEvent;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.prefs.AccessoryAddressStore;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceGraphHost;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.ConnectionCloser;
import com.albenix.sleepstyle.sync.lastsession.LastSession;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.device.SessionRange;
import com.albenix.smarttalk.protocol.InfoFetcher;
import com.albenix.smarttalk.protocol.Discoverer;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends ServiceGraphHost, whose getGraph supplies both the injection graph and the Context the
 * bond receiver is registered on.
 */
public class SmartTalkComHandler extends ServiceGraphHost
{
    private static final String TAG = "SmartTalkComHandler";

    /**
     * Static, so every instance shares one Handler and each constructor replaces it; the
     * no-argument Handler binds to the constructing thread's Looper, which is where delayed
     * retries run.
     */
    private static Handler handler;

    /**
     * True only while bondStateReceiver is registered; release checks it because unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered;

    /**
     * Static guard: start runs its body once until stop clears it, and setup skips registering
     * while it is set. It is shared by all instances and reset by each constructor.
     */
    private static boolean started;

    /**
     * Static flag set once a retry is posted and cleared when that retry runs or on release, so
     * overlapping restartConnection calls queue at most one retry.
     */
    private static boolean retryScheduled;

    /**
     * Retries run since the last reset; scheduleRetry gives up and sets it back to zero once it
     * reaches 5.
     */
    private int retryCount;

    /**
     * Passed to summaryServiceStarter.ensureServiceRunning after a session with the matching
     * serial is discovered.
     */
    private Service hostService;

    /**
     * Package-private injected fields; SmartTalkComHandlerInjector, in the same package, has one
     * setter for each.
     */
    FragmentComponentHolder sessionTracker;

    NameFilter dataSource;

    EventPoster eventBus;

    AccessoryAddressStore deviceAddressSource;

    BluetoothAdapter bluetoothAdapter;

    AnalyticsTracker pairingState;

    /**
     * Closed before every connect attempt and by closeConnection, so an earlier link is dropped
     * before a new one opens.
     */
    StateHolder stateHolder;

    Connector connector;

    DeviceFinder linkedDeviceFinder;

    InfoFetcher linkedDeviceRepository;

    OptionalReader<SessionBundle> deviceRepository;

    /**
     * Holds the current DeviceConnection; whether it is present decides in start between
     * refetching the date range and connecting anew.
     */
    SessionHolder dateRangeRepository;

    Discoverer smartTalkClient;

    SyncListener syncListener;

    SessionStore sessionStore;

    ConnectionCloser connectionCloser;

    SharedPreferences prefs;

    BackgroundServiceLauncher summaryServiceStarter;

    AccessoryServiceWrapper accessoryConnection;

    ValueStore<LastSession> lastSessionStore;

    /**
     * Both futures of the current attempt are kept so stop can cancel the connect step and the
     * discovery step.
     */
    private ListenableFuture<DeviceConnection> connectionFuture;

    private ListenableFuture<Channel> pendingConnection;

    SmartTalkComHandler (Service service)
    {
        super(service);
        this.hostService = service;
        handler = new Handler();
        // Fields are injected before anything else runs, so later calls find their collaborators
        // set.
        injectDependencies();
        // Resetting the static flags here also clears a run that an earlier instance left started
        // or with a retry pending.
        started = false;
        retryScheduled = false;
        retryCount = 0;
    }

    /**
     * Builds an ActivationResult component over this host's graph and lets it fill the injected
     * fields.
     */
    private void injectDependencies()
    {
        ActivationResult.ActivationBuilder builder = ActivationResult.builder();
        builder.graph(getGraph());
        builder.build().inject(this);
    }

    /**
     * Requires a session in dateRangeRepository, because Guava's Optional.get throws
     * IllegalStateException when the value is absent; start checks for one, and ConnectionCallback
     * stores one first. The result reaches DateRangeCallback on whichever thread completes the
     * fetch.
     */
    private void rediscoverDateRange()
    {
        Log.d(TAG, "rediscover date range");
        ListenableFuture<SessionRange> range = linkedDeviceRepository.fetch(dateRangeRepository.getSession().get());
        Futures.addCallback(range, new DateRangeCallback(this), MoreExecutors.directExecutor());
    }

    /**
     * Register the listeners with
     * the event bus
     */
    private synchronized void registerComponents()
    {
        // The accessory connection is started before the listeners go to the event bus;
        // unregisterComponents works in reverse order and closes it last.
        accessoryConnection.start();
        eventBus.dispatch(linkedDeviceFinder);
        eventBus.dispatch(sessionTracker);
        eventBus.dispatch(syncListener);
        eventBus.dispatch(this);
    }

    /**
     * Example: with retryCount 0 a retry is posted, runs 5000 ms later and raises the count to 1.
     * Once the fifth run has left it at 5, the next call closes the link and resets the count
     * instead of posting, so one streak of failures gets five retries.
     */
    private void scheduleRetry()
    {
        // While the launcher reports a start in progress, nothing is posted and the count is left
        // untouched.
        if (BackgroundServiceLauncher.startInProgress)
        {
            return;
        }

        if (retryCount == 5)
        {
            closeConnection();
            // reset retry count
            retryCount = 0;
            return;
        }

        /*
         Don't schedule multiple retries
         */
        if (retryScheduled)
        {
            return;
        }

        // The runnable clears the flag before setup and start so that a failure inside start, such
        // as createBond returning false, can post the next retry.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                retryScheduled = false;
                // increase the retry count
                retryCount++;
                // set up the components again
                setup();
                // start connecting again
                start();
            }
        }, 5000);

        retryScheduled = true;
    }

    private void connectLinkedDevice(BluetoothDevice device)
    {
        Log.d(TAG, "search for linkedDevice");

        stateHolder.close();

        // Discovery is cancelled before connecting because an ongoing scan slows down connection
        // attempts.
        bluetoothAdapter.cancelDiscovery();

        DeviceRequest request = new DeviceRequest(device);
        pendingConnection = connector.connect(request, device);

        // transformAsync runs connectFunction once the channel is open; a failure in either step
        // reaches ConnectionCallback.onFailure.
        connectionFuture = Futures.transformAsync(pendingConnection,
                connectFunction, MoreExecutors.directExecutor());

        FutureCallback<DeviceConnection> connectionCallback =
                new ConnectionCallback(this);

        Futures.addCallback(connectionFuture,
                connectionCallback, MoreExecutors.directExecutor());
    }

    /**
     * Stopping first clears started so the retry's start can run again; if the handler was already
     * stopped, stop does nothing but the retry is still scheduled.
     */
    private synchronized void restartConnection()
    {
        stop();
        scheduleRetry();
    }

    private synchronized void unregisterComponents()
    {
        // postSticky is called for each listener in the reverse order of registerComponents, then
        // the accessory connection is closed.
        eventBus.postSticky(this);
        eventBus.postSticky(syncListener);
        eventBus.postSticky(sessionTracker);
        eventBus.postSticky(linkedDeviceFinder);
        accessoryConnection.close();
    }

    /**
     * Closes only the state holder; the pending futures and the event bus registrations are left
     * as they are.
     */
    public void closeConnection()
    {
        stateHolder.close();
    }

    /**
     * Any accessory state change leads to a fresh connection, whatever the event carries.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onAccessoryStateChange(AccessoryDataEvent event)
    {
        restartConnection();
    }

    /**
     * Takes the TalkSessionHolder published by DateRangeCallback.onSuccess. Without a stored
     * bundle or device record it returns without retrying. Example: discovered serial A against
     * stored B logs the mismatch, tells syncListener and restarts; equal serials store LastSession
     * and make sure the summary service runs.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onSmartTalkDeviceDiscovered(TalkSessionHolder event)
    {
        Optional<SessionBundle> deviceOpt = deviceRepository.read();
        if (!deviceOpt.isPresent())
        {
            return;
        }

        Optional<DeviceRecord> recordOpt = deviceOpt.get().getDeviceRecord();
        if (!recordOpt.isPresent())
        {
            return;
        }

        DeviceInfo discoverInfo = event.getSession().getInfo();
        String discoveredSerial = discoverInfo.serial;
        String storedSerial = recordOpt.get().getDeviceInfo().getSerial();

        if (!discoveredSerial.equals(storedSerial))
        {
            String message = "discovered serial " + discoveredSerial + " is not equal to stored serial no " + storedSerial;
            Log.d(TAG, message);
            syncListener.onWrongSerialNumber(new MessageEvent(message));
            restartConnection();
            return;
        }

        // store first seen and serial of the discovered session
        lastSessionStore.write(new LastSession(discoverInfo.lastSessionTime, discoveredSerial));

        summaryServiceStarter.ensureServiceRunning(hostService);
        Log.d(TAG, "startSummaryService!");
    }

    /**
     * A reset event restarts the link in the same way as a failure.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onSmartTalkDisconnect(ResetEvent event)
    {
        restartConnection();
    }

    /**
     * Has no threadMode, so EventBus calls it on the posting thread, unlike the other subscribers
     * here. Only value 2 acts: the connection is closed if a session is held, then the link
     * restarts; any other value is ignored.
     */
    @Subscribe
    public void onSmartTalkStatusEvent(ValueEvent event)
    {
        int smartTalkState = event.getValue();

        if (smartTalkState != 2)
        {
            return;
        }

        // close the connection while a session is held
        if (dateRangeRepository.getSession().isPresent())
        {
            connectionCloser.close();
        }

        restartConnection();
    }

    /**
     * Registers the listeners only when a synced device bundle is stored and no run is started, so
     * a run that is still active doesn't register them a second time.
     */
    public void setup()
    {
        Log.d(TAG, "setup");

        // only register if we have a synced device
        if (deviceRepository.read().isPresent() && !started)
        {
            registerComponents();
        }
    }

    /**
     * Example: with Bluetooth off or no stored address, the run stops and the last-session service
     * starts; a held session refetches the range; a bonded device connects; an unbonded device is
     * asked to pair only while the app is in the foreground and no earlier prompt is recorded,
     * otherwise the run stops.
     */
    public void start()
    {
        Log.d(TAG, "start");

        if (started)
        {
            return;
        }

        started = true;

        if (bluetoothAdapter.isEnabled() && deviceAddressSource.read().isPresent())
        {
            if (dateRangeRepository.getSession().isPresent())
            {
                rediscoverDateRange();
            }
            else
            {
                BluetoothDevice linkedDevice = bluetoothAdapter.getRemoteDevice(deviceAddressSource.read().get());
                if (linkedDevice.getBondState() == BluetoothDevice.BOND_BONDED)
                {
                    connectLinkedDevice(linkedDevice);
                }
                else
                {
                    Context context = getGraph().getContext();
                    // Pairing is prompted at most once: the pref stays true until bonding succeeds
                    // or release resets it.
                    if (SleepStyleApp.isAppInForeground && !prefs.getBoolean("HAS_PROMPTED_PAIRING", false))
                    {
                        // When createBond returns false no bond request started, so the link
                        // restarts. When it returns true, started stays set and the receiver waits
                        // for the outcome.
                        if (linkedDevice.createBond())
                        {
                            prefs.edit().putBoolean("HAS_PROMPTED_PAIRING", true).apply();
                            context.registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
                            receiverRegistered = true;
                            summaryServiceStarter.startLastSessionService();
                        }
                        else
                        {
                            restartConnection();
                        }
                    }
                    else
                    {
                        // Unbonded and no prompt allowed: the run stops without scheduling a
                        // retry.
                        stop();
                    }
                }
            }
        }
        else
        {
            // Without Bluetooth or a stored address the run stops, but the last-session service is
            // still started.
            stop();
            summaryServiceStarter.startLastSessionService();
        }
    }

    public void stop()
    {
        Log.d(TAG, "stop");

        if (started)
        {
            // Clearing started first lets a later start run, even if one of the cancellations
            // below triggers a callback.
            started = false;

            if (pendingConnection != null)
            {
                pendingConnection.cancel(true);
            }

            if (connectionFuture != null)
            {
                // Cancelling reports a CancellationException to ConnectionCallback.onFailure
                // through the direct executor on this thread, which logs a failed connect and can
                // schedule a retry.
                connectionFuture.cancel(true);
            }

            unregisterComponents();
        }
    }

    /**
     * Stop the handler, drop pending retries
     * and unregister the bond state receiver
     */
    public synchronized void release()
    {
        stop();
        // Pending callbacks are removed after stop, so a retry posted by a callback reacting to
        // stop's cancellations is dropped as well.
        handler.removeCallbacksAndMessages(null);

        if (receiverRegistered)
        {
            getGraph().getContext().unregisterReceiver(bondStateReceiver);
            receiverRegistered = false;
            // The prompt flag is reset only when pairing was still pending, so a later start may
            // prompt again.
            prefs.edit().putBoolean("HAS_PROMPTED_PAIRING", false).apply();
        }
        retryScheduled = false;
    }

    /**
     * Holds the handler weakly so a pending fetch does not keep it alive; once the handler has
     * been collected, only the crash report is made.
     */
    static class DateRangeCallback
            implements FutureCallback<SessionRange>
    {
        WeakReference<SmartTalkComHandler> ownerRef;

        DateRangeCallback(SmartTalkComHandler owner)
        {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onFailure(Throwable throwable)
        {
            FirebaseCrashlytics.getInstance().recordException(new Exception("SmartTalkComHandler: date range rediscover failure = " + throwable.getMessage()));
            SmartTalkComHandler owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }

            // The session is cleared before restarting so the retried start connects anew instead
            // of refetching the range from the session that just failed.
            owner.dateRangeRepository.setSession(null);

            owner.restartConnection();

            Log.d(TAG, "Could not discover date range after blower off event");
        }

        @Override
        public void onSuccess(SessionRange sessionRange)
        {
            SmartTalkComHandler owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }

            // The session is read again because it may have been cleared while the fetch ran; in
            // that case the result is dropped.
            Optional<DeviceConnection> deviceOptional = owner.dateRangeRepository.getSession();
            if (!deviceOptional.isPresent())
            {
                return;
            }

            DeviceConnection session = deviceOptional.get();

            // The fetched range is copied into the held session's info, which is then published as
            // the TalkSessionHolder that onSmartTalkDeviceDiscovered takes.
            session.getInfo().lastSessionTime = sessionRange.getLastSession();
            session.getInfo().firstSessionTime = sessionRange.getFirstSession();
            owner.eventBus.publish(new TalkSessionHolder(session));
        }
    }

    static class ConnectionCallback
            implements FutureCallback<DeviceConnection>
    {
        WeakReference<SmartTalkComHandler> ownerRef;

        ConnectionCallback(SmartTalkComHandler owner)
        {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onFailure(Throwable throwable)
        {
            FirebaseCrashlytics.getInstance().recordException(new Exception("SmartTalkComHandler: connection failure = " + throwable.getMessage()));
            SmartTalkComHandler owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }

            // A failure is logged as a failed connect, and the last-session service starts anyway
            // before the retry.
            owner.pairingState.logBluetoothConnect(false);

            owner.summaryServiceStarter.startLastSessionService();

            owner.restartConnection();
        }

        @Override
        public void onSuccess(DeviceConnection ignore)
        {
            SmartTalkComHandler owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }
            owner.pairingState.logBluetoothConnect(true);

            // The session must be stored before rediscoverDateRange, which reads it with get.
            owner.dateRangeRepository.setSession(ignore);

            owner.summaryServiceStarter.startLastSessionService();

            owner.rediscoverDateRange();
        }
    }

    /**
     * Listens for ACTION_BOND_STATE_CHANGED after start has asked to pair. Example: BONDING is
     * ignored. BONDED for the stored device logs success, unregisters the receiver, clears the
     * prompt flag and restarts. Any other state, including a missing one read as -1, logs a failed
     * pair and keeps listening.
     */
    private final BroadcastReceiver bondStateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (!deviceAddressSource.read().isPresent())
            {
                return;
            }

            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);

            BluetoothDevice paringDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            BluetoothDevice linkedDevice = bluetoothAdapter.getRemoteDevice(deviceAddressSource.read().get());

            if (linkedDevice == null)
            {
                return;
            }

            // ignore other bond state change events
            if (!paringDevice.equals(linkedDevice))
            {
                Log.d(TAG, "Received bond change notification for wrong device: " + paringDevice.getName());
                return;
            }

            if (bondState == BluetoothDevice.BOND_BONDED)
            {
                Log.d(TAG, "Bonding successful");
                pairingState.logBluetoothPair(true);
                // Unregistered here once bonding succeeds; otherwise release unregisters it.
                context.unregisterReceiver(bondStateReceiver);
                receiverRegistered = false;
                prefs.edit().putBoolean("HAS_PROMPTED_PAIRING", false).apply();
                restartConnection();
            }
            else if (bondState != BluetoothDevice.BOND_BONDING)
            {
                pairingState.logBluetoothPair(false);
            }
            /*
             Ignore transitional pairing states
             */
        }
    };

    /**
     * Prepares sessionStore with the opened channel, then returns the discovery future, whose
     * DeviceConnection completes connectionFuture.
     */
    private final AsyncFunction<Channel, DeviceConnection> connectFunction =
            new AsyncFunction<Channel, DeviceConnection>()
            {
                @Override
                public ListenableFuture<DeviceConnection> apply(Channel channel)
                {
                    sessionStore.prepare(channel);

                    return smartTalkClient.discover(channel);
                }
            };
}
