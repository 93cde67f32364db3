package com.albenix.sleepstyle.stories.main;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import app.bluetooth.BluetoothAccessoryService;
import app.bluetooth.NameFilter;
import app.bluetooth.accessory.AccessoryBus;
import app.bluetooth.accessory.AccessoryBusFactory;
import app.bluetooth.accessory.AccessoryBusModule;

import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ConnectivityModule_ProvideConnectivityFactory;
import com.albenix.sleepstyle.core.network.RepositoryModule_ProvideNetworkStateFactory;
import com.albenix.sleepstyle.data.account.AccountManager;
import com.albenix.sleepstyle.data.prefs.sync.SyncFactory;
import com.albenix.sleepstyle.data.prefs.sync.SyncModule;
import com.albenix.sleepstyle.data.prefs.sync.SyncResult;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncherFactory;
import com.albenix.sleepstyle.injection.ServiceRegistryFactory;
import com.albenix.sleepstyle.prefs.Logout;
import com.albenix.sleepstyle.prefs.LogoutHandlerFactory;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity_MembersInjector;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotificationManagerFactory;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotificationModule;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotifierFactory;
import com.albenix.sleepstyle.sync.smarttalk.IdleModeReceiver;
import com.albenix.sleepstyle.view.utils.ViewUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects MainActivity from the story component of the activity: the paired-device check, the
 * Bluetooth adapter, the bus, the connectivity check, the background sync launcher and its idle-mode
 * receiver, the preferences, the sign-out chain (as the Startup component builds it) and the
 * device session.
 */
public final class MainComponent {
    private static final String NOT_NULL = "Cannot return null from a non-@Nullable component method";

    private final AppComponent base;
    private final Provider<ConnectivityChecker> connectivityChecker;
    private final Provider<BackgroundServiceLauncher> serviceLauncher;
    private final Provider<Logout> logout;

    @SuppressWarnings("unchecked")
    private MainComponent(Builder builder) {
        this.base = builder.base;
        Provider<Context> context = () -> Preconditions.checkNotNull(base.context(), NOT_NULL);
        AppModule appModule = new AppModule();
        this.connectivityChecker = DoubleCheck.provider(RepositoryModule_ProvideNetworkStateFactory.create(appModule,
                DoubleCheck.provider(ConnectivityModule_ProvideConnectivityFactory.create(appModule, context)),
                ViewUtils.create(context), () -> Preconditions.checkNotNull(base.resources(), NOT_NULL)));
        this.serviceLauncher = DoubleCheck.provider(
                BackgroundServiceLauncherFactory.create(context, ServiceRegistryFactory.getInstance()));
        Provider<AccessoryBus> accessoryBus = DoubleCheck.provider(AccessoryBusFactory.create(new AccessoryBusModule(),
                () -> Preconditions.checkNotNull(base.jsonAdapter(), NOT_NULL),
                () -> Preconditions.checkNotNull(base.sessionHolder(), NOT_NULL)));
        Provider<SyncResult> uploadCache = DoubleCheck.provider(SyncFactory.create(new SyncModule(), context,
                () -> Preconditions.checkNotNull(base.googleApiClient(), NOT_NULL)));
        SummaryNotifierFactory summaryNotifier = SummaryNotifierFactory.create(context, DoubleCheck.provider(
                SummaryNotificationManagerFactory.create(new SummaryNotificationModule(), context)));
        this.logout = DoubleCheck.provider((Provider) LogoutHandlerFactory.create(
                () -> Preconditions.checkNotNull(base.sharedPreferences(), NOT_NULL),
                AccountManager.create(() -> Preconditions.checkNotNull(base.configStore(), NOT_NULL),
                        () -> Preconditions.checkNotNull(base.googleApiClient(), NOT_NULL)),
                accessoryBus, uploadCache,
                () -> Preconditions.checkNotNull(base.sessionWriter(), NOT_NULL),
                () -> Preconditions.checkNotNull(base.sessionStateStore(), NOT_NULL),
                () -> Preconditions.checkNotNull(base.deviceStore(), NOT_NULL),
                summaryNotifier,
                () -> Preconditions.checkNotNull(base.syncStartWriter(), NOT_NULL)));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MainActivity activity) {
        StoryBaseActivity_MembersInjector.injectNavigator(activity,
                Preconditions.checkNotNull(base.analyticsTracker(), NOT_NULL));
        Context context = Preconditions.checkNotNull(base.context(), NOT_NULL);
        activity.deviceManager = new BluetoothAccessoryService(context, new NameFilter(),
                Preconditions.checkNotNull(base.executorService(), NOT_NULL));
        activity.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        activity.requestQueue = Preconditions.checkNotNull(base.eventPoster(), NOT_NULL);
        activity.connectivityChecker = connectivityChecker.get();
        activity.backgroundServiceLauncher = serviceLauncher.get();
        activity.preferences = Preconditions.checkNotNull(base.sharedPreferences(), NOT_NULL);
        activity.authService = logout.get();
        activity.sessionManager = Preconditions.checkNotNull(base.sessionHolder(), NOT_NULL);
        activity.idleReceiver = new IdleModeReceiver(serviceLauncher.get());
    }

    public static final class Builder {
        private AppComponent base;

        private Builder() {
        }

        public Builder base(AppComponent base) {
            this.base = Preconditions.checkNotNull(base);
            return this;
        }

        public MainComponent build() {
            if (base == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MainComponent(this);
        }
    }
}
