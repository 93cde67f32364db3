/*
 * Runs one sync attempt with the stored, bonded accessory for a job service and finishes the job
 * when the attempt ends. setup fetches the default Bluetooth adapter and must come before start,
 * which uses it. start either refetches the date range for a held session or connects to a bonded
 * device. The connect callback hands the connection to accountLinker and refetches the range, and
 * the range callback publishes a TalkSessionHolder for the serial check in
 * onSmartTalkDeviceDiscovered. A matching serial writes LastSession, starts the summary service
 * and finishes the job. A missing record, a mismatch, an unbonded device or five used retries
 * close the link and call finishJob instead, while connection and range failures retry after 5
 * seconds.
 */
package com.albenix.sleepstyle.sync.smarttalk;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import app.bluetooth.Channel;
import app.bluetooth.link.Connector;
import app.bluetooth.DeviceConnector;
import app.bluetooth.link.DeviceRequest;
import app.bluetooth.link.SessionStore;
import app.bluetooth.link.StateHolder;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.MessageEvent;
import com.albenix.sleepstyle.events.TalkSessionHolder;
import com.albenix.sleepstyle.events.ValueEvent;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceGraphHost;
import com.albenix.sleepstyle.stories.account.link.LinkFlowController;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.ConnectionCloser;
import com.albenix.sleepstyle.sync.lastsession.LastSession;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.device.SessionRange;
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

public class SmartTalkSyncHandler extends ServiceGraphHost
{
    private static final String TAG = "SmartTalkSyncHandler";

    /**
     * Static, so it is shared across instances and reset by each constructor; start runs its body
     * once until stop clears it.
     */
    private static boolean started;

    private static boolean retryScheduled;

    /**
     * Static Handler bound to the constructing thread's Looper; retries posted here run on that
     * thread.
     */
    private static Handler handler;

    EventPoster eventBus;

    com.albenix.sleepstyle.prefs.OptionalReader<SessionBundle> deviceRepository;

    DeviceFinder sessionTracker;

    FragmentComponentHolder connectionTracker;

    SyncListener syncListener;

    BackgroundServiceLauncher summaryServiceStarter;

    ValueStore<LastSession> lastSessionStore;

    com.albenix.smarttalk.protocol.InfoFetcher linkedDeviceRepository;

    LinkFlowController accountLinker;

    DeviceConnector linkedSession;

    SharedPreferences prefs;

    Connector connector;

    SessionStore sessionStore;

    StateHolder stateHolder;

    ConnectionCloser connectionCloser;

    SessionHolder dateRangeRepository;

    com.albenix.sleepstyle.prefs.AccessoryAddressStore deviceAddressSource;

    AnalyticsTracker pairingState;

    Discoverer smartTalkClient;

    /**
     * Not injected: setup fills it from BluetoothAdapter.getDefaultAdapter, so it is null until
     * setup has run.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Retries used in this job; it is reset only when finishJob actually finishes a job, and
     * scheduleRetry stops at 5.
     */
    private int retryCount;

    private ListenableFuture<Channel> pendingConnection;

    /**
     * Both futures are kept so stop can cancel the connect step and the discovery step.
     */
    private ListenableFuture<DeviceConnection> connectionFuture;

    /**
     * Set by storeJobParameters; finishJob does nothing without it.
     */
    private JobParameters jobParameters;

    SmartTalkSyncHandler(Service service)
    {
        super(service);
        handler = new Handler();
        injectDependencies();
        // Resetting the static flags also clears a run that an earlier instance left started.
        started = false;
        retryScheduled = false;
        retryCount = 0;
    }

    private void injectDependencies()
    {
        ComponentHolder.ComponentBuilder builder = ComponentHolder.builder();
        builder.graph(getGraph());
        builder.build().inject(this);
    }

    /**
     * Ends the attempt by dropping the link and reporting the job done; each path in this class
     * that gives up without retrying calls it.
     */
    private void closeConnectionAndLog()
    {
        stateHolder.close();
        finishJob();
    }

    /**
     * Needs a session in dateRangeRepository, because Guava's Optional.get throws
     * IllegalStateException when the value is absent.
     */
    private void rediscoverDateRange()
    {
        ListenableFuture<SessionRange> range = linkedDeviceRepository.fetch(dateRangeRepository.getSession().get());
        Futures.addCallback(range, new SyncDateRangeCallback(this), MoreExecutors.directExecutor());
    }

    /**
     * Register the listeners with
     * the event bus
     */
    private void registerComponents()
    {
        // accountLinker.disconnect is called before the listeners go to the event bus, and
        // unregisterComponents calls connect after its postSticky calls.
        accountLinker.disconnect();
        eventBus.dispatch(sessionTracker);
        eventBus.dispatch(connectionTracker);
        eventBus.dispatch(syncListener);
        eventBus.dispatch(this);
    }

    /**
     * Example: with count 0 a retry is posted, runs after 5000 ms and raises the count to 1. Once
     * five runs have left it at 5, the next call ends the job instead of posting.
     */
    private void scheduleRetry()
    {
        if (retryCount == 5)
        {
            closeConnectionAndLog();
            return;
        }

        if (retryScheduled)
        {
            return;
        }

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The flag is cleared first so that a later failure in this run can post the next
                // retry.
                retryScheduled = false;
                retryCount++;
                setup();
                start();
            }
        }, 5000);

        retryScheduled = true;
    }

    /**
     * Reads the stored address again with get, relying on start having checked that it is present.
     * Discovery is cancelled first because an ongoing scan slows connection attempts.
     */
    private void connectToLinkedDevice()
    {
        stateHolder.close();

        bluetoothAdapter.cancelDiscovery();

        BluetoothDevice linkedDevice = bluetoothAdapter.getRemoteDevice(deviceAddressSource.read().get());
        DeviceRequest request = new DeviceRequest(linkedDevice);
        pendingConnection = connector.connect(request, linkedDevice);

        connectionFuture = Futures.transformAsync(pendingConnection,
                connectFunction, MoreExecutors.directExecutor());

        FutureCallback<DeviceConnection> connectionCallback =
                new SyncConnectionCallback(this);

        Futures.addCallback(connectionFuture, connectionCallback, MoreExecutors.directExecutor());
    }

    /**
     * Stopping first clears started so the retry's start can run.
     */
    private synchronized void restartConnection()
    {
        stop();
        scheduleRetry();
    }

    /**
     * JobService exists from API 21, hence the version check. Only with a JobService host and
     * stored parameters does it reset the retry count and call jobFinished with false, which tells
     * the scheduler not to reschedule; otherwise nothing happens and the count stays.
     */
    private void finishJob()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if (service instanceof JobService && jobParameters != null)
            {
                retryCount = 0;
                ((JobService) service).jobFinished(jobParameters, false);
            }
        }
    }

    /**
     * Unregister the listeners from
     * the event bus
     */
    private void unregisterComponents()
    {
        eventBus.postSticky(this);
        eventBus.postSticky(syncListener);
        eventBus.postSticky(connectionTracker);
        eventBus.postSticky(sessionTracker);
        accountLinker.connect();
    }

    public void storeJobParameters(JobParameters jobParameters)
    {
        // Stored before start(), so a start that ends at once still finishes the job.
        this.jobParameters = jobParameters;
    }

    public void setup()
    {
        // Fetched again on every call, so the setup inside each retry also refreshes it before
        // start uses it.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // only register if we have a synced device
        if (deviceRepository.read().isPresent() && !started)
        {
            registerComponents();
        }
    }

    /**
     * Every branch ends the job. Missing data or a serial mismatch closes the link first, while a
     * match stores LastSession, starts the summary service and then finishes. Example: discovered
     * A against stored B tells syncListener the two serials.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onSmartTalkDeviceDiscovered(TalkSessionHolder session)
    {
        Log.d(TAG, "onSmartTalkDeviceDiscovered");

        Optional<SessionBundle> deviceOpt = deviceRepository.read();
        if (!deviceOpt.isPresent())
        {
            closeConnectionAndLog();
            return;
        }

        Optional<DeviceRecord> recordOpt = deviceOpt.get().getDeviceRecord();
        if (!recordOpt.isPresent())
        {
            closeConnectionAndLog();
            return;
        }

        DeviceInfo discoverInfo = session.getSession().getInfo();
        String discoveredSerial = discoverInfo.serial;
        String storedSerial = recordOpt.get().getDeviceInfo().getSerial();

        if (!discoveredSerial.equals(storedSerial))
        {
            String message = "discovered serial " + discoveredSerial + " is not equal to stored serial no " + storedSerial;
            Log.d(TAG, message);
            syncListener.onWrongSerialNumber(new MessageEvent(message));
            closeConnectionAndLog();
            return;
        }

        // store first seen and serial of the discovered session
        lastSessionStore.write(new LastSession(discoverInfo.lastSessionTime, discoveredSerial));

        summaryServiceStarter.ensureServiceRunning(service);

        finishJob();

        Log.d(TAG, "startSummaryService!");
    }

    /**
     * Delivered on the posting thread. It acts only with a session held and value 2: it closes the
     * connection and refetches the date range instead of restarting, and the held session meets
     * the get inside rediscoverDateRange.
     */
    @Subscribe
    public void onSmartTalkStatusEvent(ValueEvent event)
    {
        Log.d(TAG, "onSmartTalkStatusEvent service");
        // only react while a session is held
        if (!dateRangeRepository.getSession().isPresent())
        {
            return;
        }

        if (event.getValue() != 2)
        {
            return;
        }

        // close an open connection
        connectionCloser.close();

        // now rediscover date range
        rediscoverDateRange();
    }

    /**
     * Example: Bluetooth off, no stored address or an unbonded device end the job at once; a held
     * session refetches the range; a bonded device connects. Unlike SmartTalkComHandler, it never
     * prompts for pairing.
     */
    public void start()
    {
        Log.d(TAG, "start");

        if (started)
        {
            return;
        }

        // ensure we mark as started
        started = true;

        // start connecting to blower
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
                    connectToLinkedDevice();
                }
                else
                {
                    closeConnectionAndLog();
                }
            }
        }
        else
        {
            closeConnectionAndLog();
        }
    }

    public void stop()
    {
        Log.d(TAG, "stop");

        if (started)
        {
            // set started to false again, allowing the next start request
            started = false;
            // cancel any pending connections
            if (pendingConnection != null)
            {
                pendingConnection.cancel(true);
            }

            if (connectionFuture != null)
            {
                // Cancelling reports a CancellationException to SyncConnectionCallback.onFailure
                // on this thread, which logs a failed connect and can schedule a retry.
                connectionFuture.cancel(true);
            }
            // unregister listeners
            unregisterComponents();
        }
    }

    /**
     * The weak reference lets the handler be collected while a fetch is pending; after that, only
     * the crash report is made.
     */
    static class SyncDateRangeCallback
            implements FutureCallback<SessionRange>
    {
        WeakReference<SmartTalkSyncHandler> ownerRef;

        SyncDateRangeCallback(SmartTalkSyncHandler owner)
        {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onFailure(Throwable throwable)
        {
            FirebaseCrashlytics.getInstance().recordException(new Exception("SmartTalkSyncHandler: date range rediscover failure = " + throwable.getMessage()));
            SmartTalkSyncHandler owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }

            // Clearing the session makes the retried start connect anew rather than refetch the
            // range from it.
            owner.dateRangeRepository.setSession(null);

            owner.restartConnection();
        }

        @Override
        public void onSuccess(SessionRange sessionRange)
        {
            SmartTalkSyncHandler owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }

            // Read again because the session may have been cleared while the fetch ran.
            Optional<DeviceConnection> deviceOptional = owner.dateRangeRepository.getSession();
            if (!deviceOptional.isPresent())
            {
                return;
            }

            DeviceConnection session = deviceOptional.get();
            // The range is copied into the session's info before publishing, so
            // onSmartTalkDeviceDiscovered reads the fresh lastSessionTime.
            session.getInfo().lastSessionTime = sessionRange.getLastSession();
            session.getInfo().firstSessionTime = sessionRange.getFirstSession();
            owner.eventBus.publish(new TalkSessionHolder(session));
        }
    }

    static class SyncConnectionCallback
            implements FutureCallback<DeviceConnection>
    {
        WeakReference<SmartTalkSyncHandler> ownerRef;

        SyncConnectionCallback(SmartTalkSyncHandler owner)
        {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onFailure(Throwable throwable)
        {
            FirebaseCrashlytics.getInstance().recordException(new Exception("SmartTalkSyncHandler: connection failure = " + throwable.getMessage()));
            SmartTalkSyncHandler owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }

            // Unlike SmartTalkComHandler, no last-session service is started here; the failure
            // only leads to a retry.
            owner.pairingState.logBluetoothConnect(false);

            owner.restartConnection();
        }

        @Override
        public void onSuccess(DeviceConnection deviceRequest)
        {
            SmartTalkSyncHandler owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }

            owner.pairingState.logBluetoothConnect(true);

            // Passes the new connection to accountLinker before the date range is fetched.
            owner.accountLinker.storeDeviceInfo(deviceRequest);

            owner.rediscoverDateRange();
        }
    }

    /**
     * Prepares sessionStore with the opened channel, then returns the discovery future that
     * completes connectionFuture.
     */
    private final AsyncFunction<Channel, DeviceConnection> connectFunction = new AsyncFunction<Channel, DeviceConnection>()
    {
        @Override
        public ListenableFuture<DeviceConnection> apply(Channel channel)
        {
            sessionStore.prepare(channel);

            return smartTalkClient.discover(channel);
        }
    };
}
