package com.albenix.sleepstyle.sync.smarttalk;

import android.bluetooth.BluetoothAdapter;

import app.bluetooth.NameFilter;
import app.bluetooth.accessory.AccessoryHelper;
import app.bluetooth.accessory.AccessoryModule;
import app.bluetooth.accessory.AccessoryServiceFactory;
import app.bluetooth.accessory.AccessoryServiceModule;
import app.bluetooth.accessory.AccessoryServiceWrapperFactory;

import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.prefs.AccessoryAddressStore;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.stats.ConnectionCloser;
import com.albenix.sleepstyle.sync.lastsession.LastSessionRepositoryFactory;
import com.albenix.sleepstyle.sync.lastsession.LastSessionSerializerFactory;

import dagger.internal.Preconditions;

/**
 * Fills SmartTalkComHandler's fields from the app graph; SmartTalkComHandler builds one through
 * builder() for each handler.
 */
final class ActivationResult {
    private final AppComponent graph;

    private ActivationResult(AppComponent graph) {
        this.graph = graph;
    }

    static ActivationBuilder builder() {
        return new ActivationBuilder();
    }

    void inject(SmartTalkComHandler handler) {
        SmartTalkGraph device = new SmartTalkGraph(graph);
        SmartTalkComHandlerInjector.setDeviceAddressSource(handler, new AccessoryAddressStore(graph.sharedPreferences()));
        SmartTalkComHandlerInjector.setStateHolder(handler, device.channelConnector);
        SmartTalkComHandlerInjector.setConnector(handler, device.channelConnector);
        SmartTalkComHandlerInjector.setSessionStore(handler, device.channelConnector);
        SmartTalkComHandlerInjector.setAccessoryConnection(handler, AccessoryServiceWrapperFactory.create(new AccessoryModule(),
                AccessoryServiceFactory.create(new AccessoryServiceModule(), graph::context, AccessoryHelper.create(),
                        graph::executorService), graph::eventPoster).get());
        SmartTalkComHandlerInjector.setPairingState(handler, graph.analyticsTracker());
        SmartTalkComHandlerInjector.setBluetoothAdapter(handler, BluetoothAdapter.getDefaultAdapter());
        SmartTalkComHandlerInjector.setLinkedDeviceFinder(handler,
                new DeviceFinder(device.channelConnector, device.discoverer, graph.sessionHolder(), graph.eventPoster()));
        SmartTalkComHandlerInjector.setSyncListener(handler, new SyncListener(graph.sessionHolder(), graph.eventPoster()));
        SmartTalkComHandlerInjector.setLinkedDeviceRepository(handler, device.infoFetcher);
        SmartTalkComHandlerInjector.setPreferencesHolder(handler, new ConnectionCloser(graph.context()));
        SmartTalkComHandlerInjector.setSmartTalkClient(handler, device.discoverer);
        SmartTalkComHandlerInjector.setSessionTracker(handler, new FragmentComponentHolder(graph.sessionHolder(), graph.eventPoster()));
        SmartTalkComHandlerInjector.setEventBus(handler, graph.eventPoster());
        SmartTalkComHandlerInjector.setLastSessionStore(handler,
                LastSessionRepositoryFactory.create(graph::preferenceStorage, LastSessionSerializerFactory.instance()).get());
        SmartTalkComHandlerInjector.setSummaryServiceStarter(handler, new BackgroundServiceLauncher(graph.context(), new ServiceRegistry()));
        SmartTalkComHandlerInjector.setPrefs(handler, graph.sharedPreferences());
        SmartTalkComHandlerInjector.setDateRangeRepository(handler, graph.sessionHolder());
        SmartTalkComHandlerInjector.setDeviceRepository(handler, graph.sessionRecordRepository());
        SmartTalkComHandlerInjector.setDataSource(handler, new NameFilter());
    }

    static final class ActivationBuilder {
        private AppComponent graph;

        ActivationBuilder graph(AppComponent graph) {
            this.graph = Preconditions.checkNotNull(graph);
            return this;
        }

        ActivationResult build() {
            if (graph == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivationResult(graph);
        }
    }
}
