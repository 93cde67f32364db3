package com.albenix.sleepstyle.stories.stats.demo;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the builder of one demo night from its four value generators, bedtimes and constants.
 */
public final class StoryPresenter implements Factory<DemoNightBuilder> {
    private final Provider<DemoValueGenerator> usageProvider;
    private final Provider<DemoValueGenerator> leakProvider;
    private final Provider<DemoValueGenerator> ahiProvider;
    private final Provider<DemoValueGenerator> humidityProvider;
    private final Provider<BedtimeGenerator> bedtimeProvider;
    private final Provider<DemoOptions> optionsProvider;

    public StoryPresenter(Provider<DemoValueGenerator> usageProvider, Provider<DemoValueGenerator> leakProvider,
            Provider<DemoValueGenerator> ahiProvider, Provider<DemoValueGenerator> humidityProvider,
            Provider<BedtimeGenerator> bedtimeProvider, Provider<DemoOptions> optionsProvider) {
        this.usageProvider = usageProvider;
        this.leakProvider = leakProvider;
        this.ahiProvider = ahiProvider;
        this.humidityProvider = humidityProvider;
        this.bedtimeProvider = bedtimeProvider;
        this.optionsProvider = optionsProvider;
    }

    public static StoryPresenter of(Provider<DemoValueGenerator> usageProvider, Provider<DemoValueGenerator> leakProvider,
            Provider<DemoValueGenerator> ahiProvider, Provider<DemoValueGenerator> humidityProvider,
            Provider<BedtimeGenerator> bedtimeProvider, Provider<DemoOptions> optionsProvider) {
        return new StoryPresenter(usageProvider, leakProvider, ahiProvider, humidityProvider, bedtimeProvider,
                optionsProvider);
    }

    @Override
    public DemoNightBuilder get() {
        return new DemoNightBuilder(usageProvider.get(), leakProvider.get(), ahiProvider.get(), humidityProvider.get(),
                bedtimeProvider.get(), optionsProvider.get());
    }
}
