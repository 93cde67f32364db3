/*
 * Supplies MetricsFetcher instances to Dagger by taking a Retrofit and a Clock from their
 * providers and handing them to RelayModule.provideDownloader. get() goes through the static
 * provideDownloader, which resolves both providers, and then through proxyProvideDownloader, which
 * calls the module. Nothing is cached, so every get() asks the providers again and the module
 * builds a new fetcher.
 */
package com.albenix.sleepstyle.relay;

import com.albenix.sleepstyle.sync.metrics.cloud.download.MetricsFetcher;
import com.albenix.sleepstyle.util.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DownloaderFactory implements Factory<MetricsFetcher> {
    private final RelayModule module;

    private final Provider<Retrofit> componentProvider;

    private final Provider<Clock> settingsProvider;

    public DownloaderFactory(
            RelayModule module,
            Provider<Retrofit> componentProvider,
            Provider<Clock> settingsProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static counterpart of the constructor with the same three arguments; each call returns a
     * separate factory.
     */
    public static DownloaderFactory create(
            RelayModule module,
            Provider<Retrofit> componentProvider,
            Provider<Clock> settingsProvider) {
        return new DownloaderFactory(module, componentProvider, settingsProvider);
    }

    public static MetricsFetcher proxyProvideDownloader(RelayModule instance,
            Retrofit component, Clock settings) {
        // The module's result goes through Preconditions.checkNotNull with the non-@Nullable message before it is
        // returned.
        return Preconditions.checkNotNull(instance.provideDownloader(
                component, settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Calls get() on both providers at every invocation, Retrofit before Clock, and passes the
     * values straight to the null-checked path.
     */
    public static MetricsFetcher provideDownloader(RelayModule module, Provider<Retrofit> componentProvider, Provider<Clock> settingsProvider) {
        return proxyProvideDownloader(module, componentProvider.get(), settingsProvider.get());
    }

    /**
     * No instance is memoized; each call reaches the module again.
     */
    @Override public MetricsFetcher get() {
        return provideDownloader(module, componentProvider, settingsProvider);
    }
}
