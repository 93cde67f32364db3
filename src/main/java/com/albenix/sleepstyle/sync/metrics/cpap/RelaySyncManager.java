package com.albenix.sleepstyle.sync.metrics.cpap;

import android.app.Service;
import android.app.job.JobService;
import android.util.Log;

import com.albenix.sleepstyle.data.prefs.sync.SyncFactory;
import com.albenix.sleepstyle.data.prefs.sync.SyncModule;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.GraphJobService;
import com.albenix.sleepstyle.injection.ServiceGraphHost;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.injection.syncinfo.SyncInfoUpdater;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.relay.sync.CachingChunkLoader;
import com.albenix.sleepstyle.relay.sync.ChunkStartCalculator;
import com.albenix.sleepstyle.relay.sync.RelayChunkFunction;
import com.albenix.sleepstyle.relay.sync.RelayChunkRequest;
import com.albenix.sleepstyle.relay.sync.RelayException;
import com.albenix.sleepstyle.relay.sync.RelayRangeApplier;
import com.albenix.sleepstyle.relay.sync.RelayRequestBuilder;
import com.albenix.sleepstyle.relay.sync.RelayRunner;
import com.albenix.sleepstyle.relay.sync.RelayRunnerFactory;
import com.albenix.sleepstyle.relay.sync.RelayStartCalculator;
import com.albenix.sleepstyle.relay.sync.UpToDateChecker;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.CacheFileResolverFactory;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.CloudMetricsSyncerFactory;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.MetricsSyncer;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.protocol.SessionFetcher;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Relays one kind of report from the held device connection into the upload cache, one sleep day
 * (or the fast-sync size) per chunk, from where the last relay of that kind stopped up to the
 * device's last session. When it has nothing to relay, or the run ends either way, the chain goes
 * on to the next service or job and the host service or job ends.
 */
public abstract class RelaySyncManager extends ServiceGraphHost {
    private static final String TAG = "RelaySync";

    private final OptionalReader<SessionBundle> sessionReader;
    private final SessionHolder sessionHolder;
    private final OptionalReader<RelayInfo> relayInfoReader;
    private final ValueWriter<RelayInfo> relayInfoWriter;
    private final SessionFetcher reports;
    private final MetricsSyncer uploadCache;
    private final RelayRequestBuilder requestBuilder;
    private final RelayRunnerFactory runnerFactory;
    private final BackgroundServiceLauncher launcher;

    private ListenableFuture<RelayInfo> run;
    private boolean stopped;

    protected RelaySyncManager(Service service) {
        super(service);
        AppComponent graph = getGraph();
        sessionReader = graph.sessionRecordRepository();
        sessionHolder = graph.sessionHolder();
        relayInfoReader = relayInfoReader(graph);
        relayInfoWriter = relayInfoWriter(graph);
        reports = reports(graph);
        uploadCache = CloudMetricsSyncerFactory.create(CacheFileResolverFactory.getInstance(),
                SyncFactory.create(new SyncModule(), graph::context, graph::executorService)).get();
        requestBuilder = new RelayRequestBuilder(new ChunkStartCalculator(), new RelayStartCalculator(),
                new UpToDateChecker(), graph.clock(), graph.featureToggles());
        runnerFactory = new RelayRunnerFactory(service, new RelayRangeApplier(), graph.analyticsTracker(),
                new SyncInfoUpdater(graph.profileRecordStore()));
        launcher = new BackgroundServiceLauncher(graph.context(), new ServiceRegistry());
    }

    /** Where this kind's progress is read from. */
    protected abstract OptionalReader<RelayInfo> relayInfoReader(AppComponent graph);

    /** Where this kind's progress is written to after every chunk. */
    protected abstract ValueWriter<RelayInfo> relayInfoWriter(AppComponent graph);

    /** The device's reports of this kind. */
    protected abstract SessionFetcher reports(AppComponent graph);

    public synchronized void startSync() {
        stopped = false;
    }

    /**
     * Starts a run unless one is going on.
     */
    public synchronized void runSync() {
        if (run != null && !run.isDone()) {
            return;
        }
        Optional<SessionBundle> bundle = sessionReader.read();
        Optional<DeviceConnection> connection = sessionHolder.getSession();
        Optional<RelayInfo> relayInfo = relayInfoReader.read();
        if (!bundle.isPresent() || !bundle.get().getDeviceRecord().isPresent() || !connection.isPresent()
                || !relayInfo.isPresent()) {
            finish();
            return;
        }
        RelayChunkRequest request;
        try {
            request = requestBuilder.buildRequest(bundle.get(), connection.get(), relayInfo.get());
        } catch (RelayException e) {
            Log.d(TAG, e.getMessage());
            finish();
            return;
        }
        RelayRunner runner = runnerFactory.createRunner(
                new CachingChunkLoader(new RelayChunkFunction(reports), uploadCache), relayInfo.get(), relayInfoWriter);
        run = runner.start(request);
        Futures.addCallback(run, new FutureCallback<RelayInfo>() {
            @Override
            public void onSuccess(RelayInfo result) {
                Log.d(TAG, "Relayed " + result);
                finishUnlessStopped();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d(TAG, "Relay failed", t);
                finishUnlessStopped();
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Ends a run the host is stopping; the chain does not go on from it.
     */
    public synchronized void stopSync() {
        stopped = true;
        if (run != null) {
            run.cancel(true);
        }
    }

    private synchronized void finishUnlessStopped() {
        if (!stopped) {
            finish();
        }
    }

    private void finish() {
        launcher.ensureServiceRunning(service);
        if (service instanceof GraphJobService) {
            ((JobService) service).jobFinished(((GraphJobService) service).getJobParams(), false);
        } else {
            service.stopSelf();
        }
    }
}
