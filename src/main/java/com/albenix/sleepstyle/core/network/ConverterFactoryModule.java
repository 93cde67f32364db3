package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.network.converter.ApiConverterProviders;
import com.albenix.sleepstyle.network.converter.ConverterFactory;
import com.albenix.sleepstyle.network.converter.ResponseConverterProviders;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the app's type-dispatching converter factory on every get().
 */
public final class ConverterFactoryModule implements Factory<ConverterFactory> {
    private final ComponentHolder module;
    private final Provider<ApiConverterProviders> requestConvertersProvider;
    private final Provider<ResponseConverterProviders> responseConvertersProvider;

    public ConverterFactoryModule(ComponentHolder module, Provider<ApiConverterProviders> requestConvertersProvider,
                                  Provider<ResponseConverterProviders> responseConvertersProvider) {
        this.module = module;
        this.requestConvertersProvider = requestConvertersProvider;
        this.responseConvertersProvider = responseConvertersProvider;
    }

    public static ConverterFactoryModule create(ComponentHolder module,
                                                Provider<ApiConverterProviders> requestConvertersProvider,
                                                Provider<ResponseConverterProviders> responseConvertersProvider) {
        return new ConverterFactoryModule(module, requestConvertersProvider, responseConvertersProvider);
    }

    @Override
    public ConverterFactory get() {
        return module.converterFactory(requestConvertersProvider.get(), responseConvertersProvider.get());
    }
}
