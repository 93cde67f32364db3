/*
 * Dagger factory that builds the DeviceConnector. Each get resolves a Context and an
 * AnalyticsTracker from their providers at call time and hands them to ConnectorModule, which
 * constructs a new BluetoothConnector. The static create and provide methods expose the same chain
 * without a factory instance. provideConnector turns a null connector into a NullPointerException
 * instead of returning it.
 */
package app.bluetooth;

import android.content.Context;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectorFactory implements Factory<DeviceConnector> {
    private final ConnectorModule module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the AnalyticsTracker that provideConnector passes on to the module.
     */
    private final Provider<AnalyticsTracker> storyRepositoryProvider;

    public ConnectorFactory(
            ConnectorModule module,
            Provider<Context> contextProvider,
            Provider<AnalyticsTracker> storyRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
    }

    @Override
    public DeviceConnector get() {
        return provideInstance(module, contextProvider, storyRepositoryProvider);
    }

    public static ConnectorFactory create(
            ConnectorModule module,
            Provider<Context> contextProvider,
            Provider<AnalyticsTracker> storyRepositoryProvider) {
        return new ConnectorFactory(module, contextProvider, storyRepositoryProvider);
    }

    public static DeviceConnector provideInstance(
            ConnectorModule module,
            Provider<Context> contextProvider,
            Provider<AnalyticsTracker> storyRepositoryProvider) {
        // Both providers are queried on every call, so each connector gets whatever instances they
        // return at that moment.
        return provideConnector(module, contextProvider.get(), storyRepositoryProvider.get());
    }

    public static DeviceConnector provideConnector(
            ConnectorModule module,
            Context context,
            AnalyticsTracker analyticsTracker) {
        DeviceConnector connector = module.provideConnector(context, analyticsTracker);
        Preconditions.checkNotNull(connector, "Cannot return null from a non-@Nullable @Provides method");
        return connector;
    }
}
