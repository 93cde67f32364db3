package com.albenix.sleepstyle.relay;

import com.albenix.sleepstyle.sync.metrics.cloud.download.MetricsFetcher;
import com.albenix.sleepstyle.util.Clock;

import d.b.b_2;
import d.b.d_2;

import f.a.a_2;

import k.n;

/**
 * Provider for MetricsFetcher that defers to RelayModule.provideDownloader. It reads the component
 * and Clock providers afresh on every get().
 */
public final class DownloaderFactory implements b_2<MetricsFetcher> {
    private final RelayModule module;

    private final a_2<n> componentProvider;

    private final a_2<Clock> settingsProvider;

    public DownloaderFactory(
            RelayModule module,
            a_2<n> componentProvider,
            a_2<Clock> settingsProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DownloaderFactory create(
            RelayModule module,
            a_2<n> componentProvider,
            a_2<Clock> settingsProvider) {
        return new DownloaderFactory(module, componentProvider, settingsProvider);
    }

    public static MetricsFetcher proxyProvideDownloader(RelayModule instance,
            n component, Clock settings) {
        // The module's result goes through d_2.c with the non-@Nullable message before it is
        // returned.
        return d_2.c(instance.provideDownloader(
                component, settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MetricsFetcher provideDownloader(RelayModule module, a_2<n> componentProvider, a_2<Clock> settingsProvider) {
        return proxyProvideDownloader(module, componentProvider.get(), settingsProvider.get());
    }

    /**
     * Each call builds a new fetcher, so two calls never share one.
     */
    @Override public MetricsFetcher get() {
        return provideDownloader(module, componentProvider, settingsProvider);
    }
}
