package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.core.network.converter.ApiConverterFactory;
import com.albenix.sleepstyle.leak.remote.LeakResponseConverter;

import dagger.Lazy;

/**
 * The response-body converters, read by TypeDispatchingConverterFactory. All but the session
 * converter are built on first use.
 */
public class ResponseConverterProviders {
    final Lazy<ApiConverterFactory> deviceEventConverter;
    final TokenResponseConverter tokenConverter;
    final Lazy<RegistrationResponseConverter> registrationResponseConverter;
    final Lazy<LinkResponseConverter> linkResponseConverter;
    final Lazy<LeakResponseConverter> leakResponseConverter;
    final Lazy<MetricsResponseConverter> metricsResponseConverter;
    final Lazy<CheckCodeResultConverter> usernameCheckResultConverter;

    public ResponseConverterProviders(
            Lazy<ApiConverterFactory> deviceEventConverter,
            TokenResponseConverter tokenConverter,
            Lazy<RegistrationResponseConverter> registrationResponseConverter,
            Lazy<LinkResponseConverter> linkResponseConverter,
            Lazy<LeakResponseConverter> leakResponseConverter,
            Lazy<MetricsResponseConverter> metricsResponseConverter,
            Lazy<CheckCodeResultConverter> usernameCheckResultConverter
    ) {
        this.deviceEventConverter = deviceEventConverter;
        this.tokenConverter = tokenConverter;
        this.registrationResponseConverter = registrationResponseConverter;
        this.linkResponseConverter = linkResponseConverter;
        this.leakResponseConverter = leakResponseConverter;
        this.metricsResponseConverter = metricsResponseConverter;
        this.usernameCheckResultConverter = usernameCheckResultConverter;
    }
}
