package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.network.converter.ConverterFactory;
import com.albenix.sleepstyle.network.converter.ConverterFactoryAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the converter factory as Retrofit's Converter.Factory on every get().
 */
public final class ConverterAdapterProvider implements Factory<ConverterFactoryAdapter> {
    private final ComponentHolder module;
    private final Provider<ConverterFactory> factoryProvider;

    public ConverterAdapterProvider(ComponentHolder module, Provider<ConverterFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    public static ConverterAdapterProvider create(ComponentHolder module, Provider<ConverterFactory> factoryProvider) {
        return new ConverterAdapterProvider(module, factoryProvider);
    }

    @Override
    public ConverterFactoryAdapter get() {
        return module.converterAdapter(factoryProvider.get());
    }
}
