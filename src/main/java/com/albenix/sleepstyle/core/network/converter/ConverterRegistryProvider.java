package com.albenix.sleepstyle.core.network.converter;

import com.albenix.sleepstyle.leak.remote.LeakResponseConverter;
import com.albenix.sleepstyle.network.converter.CheckCodeResultConverter;
import com.albenix.sleepstyle.network.converter.LinkResponseConverter;
import com.albenix.sleepstyle.network.converter.MetricsResponseConverter;
import com.albenix.sleepstyle.network.converter.RegistrationResponseConverter;
import com.albenix.sleepstyle.network.converter.ResponseConverterProviders;
import com.albenix.sleepstyle.network.converter.TokenResponseConverter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the response-body converters on every get(): the session converter at once, the others
 * each behind its own Lazy.
 */
public final class ConverterRegistryProvider implements Factory<ResponseConverterProviders> {
    private final Provider<ApiConverterFactory> signInProvider;
    private final Provider<TokenResponseConverter> sessionProvider;
    private final Provider<RegistrationResponseConverter> registrationProvider;
    private final Provider<LinkResponseConverter> linkProvider;
    private final Provider<LeakResponseConverter> leakProvider;
    private final Provider<MetricsResponseConverter> metricsProvider;
    private final Provider<CheckCodeResultConverter> checkCodeProvider;

    public ConverterRegistryProvider(Provider<ApiConverterFactory> signInProvider,
                                     Provider<TokenResponseConverter> sessionProvider,
                                     Provider<RegistrationResponseConverter> registrationProvider,
                                     Provider<LinkResponseConverter> linkProvider,
                                     Provider<LeakResponseConverter> leakProvider,
                                     Provider<MetricsResponseConverter> metricsProvider,
                                     Provider<CheckCodeResultConverter> checkCodeProvider) {
        this.signInProvider = signInProvider;
        this.sessionProvider = sessionProvider;
        this.registrationProvider = registrationProvider;
        this.linkProvider = linkProvider;
        this.leakProvider = leakProvider;
        this.metricsProvider = metricsProvider;
        this.checkCodeProvider = checkCodeProvider;
    }

    public static ConverterRegistryProvider create(Provider<ApiConverterFactory> signInProvider,
                                                   Provider<TokenResponseConverter> sessionProvider,
                                                   Provider<RegistrationResponseConverter> registrationProvider,
                                                   Provider<LinkResponseConverter> linkProvider,
                                                   Provider<LeakResponseConverter> leakProvider,
                                                   Provider<MetricsResponseConverter> metricsProvider,
                                                   Provider<CheckCodeResultConverter> checkCodeProvider) {
        return new ConverterRegistryProvider(signInProvider, sessionProvider, registrationProvider, linkProvider,
                leakProvider, metricsProvider, checkCodeProvider);
    }

    @Override
    public ResponseConverterProviders get() {
        return new ResponseConverterProviders(
                DoubleCheck.lazy(signInProvider),
                sessionProvider.get(),
                DoubleCheck.lazy(registrationProvider),
                DoubleCheck.lazy(linkProvider),
                DoubleCheck.lazy(leakProvider),
                DoubleCheck.lazy(metricsProvider),
                DoubleCheck.lazy(checkCodeProvider));
    }
}
