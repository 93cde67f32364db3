package com.albenix.sleepstyle.sync.smarttalk;

import android.bluetooth.BluetoothAdapter;

import app.bluetooth.ConnectorFactory;
import app.bluetooth.ConnectorModule;
import app.bluetooth.accessory.AccessoryBusFactory;
import app.bluetooth.accessory.AccessoryBusModule;
import app.bluetooth.accessory.AccessoryHelper;
import app.bluetooth.accessory.AccessoryModule;
import app.bluetooth.accessory.AccessoryServiceFactory;
import app.bluetooth.accessory.AccessoryServiceModule;
import app.bluetooth.accessory.AccessoryServiceWrapperFactory;

import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.prefs.AccessoryAddressStore;
import com.albenix.sleepstyle.stories.account.link.LinkFlowController;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.stats.ConnectionCloser;
import com.albenix.sleepstyle.sync.lastsession.LastSessionRepositoryFactory;
import com.albenix.sleepstyle.sync.lastsession.LastSessionSerializerFactory;

import dagger.internal.Preconditions;

/**
 * Fills SmartTalkSyncHandler's fields from the app graph; SmartTalkSyncHandler builds one through
 * builder() for each handler. The handler takes the link screen's place on the bus through the
 * LinkFlowController while it runs.
 */
final class ComponentHolder {
    private final AppComponent graph;

    private ComponentHolder(AppComponent graph) {
        this.graph = graph;
    }

    static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    void inject(SmartTalkSyncHandler handler) {
        SmartTalkGraph device = new SmartTalkGraph(graph);
        handler.eventBus = graph.eventPoster();
        handler.deviceRepository = graph.sessionRecordRepository();
        handler.sessionTracker = new DeviceFinder(device.channelConnector, device.discoverer, graph.sessionHolder(), graph.eventPoster());
        handler.connectionTracker = new FragmentComponentHolder(graph.sessionHolder(), graph.eventPoster());
        handler.syncListener = new SyncListener(graph.sessionHolder(), graph.eventPoster());
        handler.summaryServiceStarter = new BackgroundServiceLauncher(graph.context(), new ServiceRegistry());
        handler.lastSessionStore =
                LastSessionRepositoryFactory.create(graph::preferenceStorage, LastSessionSerializerFactory.instance()).get();
        handler.linkedDeviceRepository = device.infoFetcher;
        handler.accountLinker = new LinkFlowController(
                AccessoryServiceWrapperFactory.create(new AccessoryModule(), AccessoryServiceFactory.create(
                        new AccessoryServiceModule(), graph::context, AccessoryHelper.create(), graph::executorService),
                        graph::eventPoster).get(),
                new SmartTalkSync(AccessoryBusFactory.create(new AccessoryBusModule(), graph::jsonAdapter, graph::sessionHolder).get(),
                        graph.eventPoster()),
                graph.sessionHolder(), graph.eventPoster());
        handler.linkedSession = ConnectorFactory.create(new ConnectorModule(), graph::context, graph::analyticsTracker).get();
        handler.prefs = graph.sharedPreferences();
        handler.connector = device.channelConnector;
        handler.sessionStore = device.channelConnector;
        handler.stateHolder = device.channelConnector;
        handler.connectionCloser = new ConnectionCloser(graph.context());
        handler.dateRangeRepository = graph.sessionHolder();
        handler.deviceAddressSource = new AccessoryAddressStore(graph.sharedPreferences());
        handler.pairingState = graph.analyticsTracker();
        handler.smartTalkClient = device.discoverer;
    }

    static final class ComponentBuilder {
        private AppComponent graph;

        ComponentBuilder graph(AppComponent graph) {
            this.graph = Preconditions.checkNotNull(graph);
            return this;
        }

        ComponentHolder build() {
            if (graph == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ComponentHolder(graph);
        }
    }
}
