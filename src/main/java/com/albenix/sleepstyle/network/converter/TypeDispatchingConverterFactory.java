/*
 * Chooses a Retrofit converter by the exact identity of the requested Type, sending request-body
 * types to ApiConverterProviders and response-body types to ResponseConverterProviders. Each
 * branch compares with ==, so subclasses, generic types such as a List of a listed class, and any
 * unlisted type all fall through to an IllegalStateException instead of returning null. The
 * request converters are dagger Lazy values, built on their first lookup and reused afterwards.
 */
package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.dto.ForgotPasswordRequest;
import com.albenix.sleepstyle.data.dto.SessionRequest;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.stories.account.profile.AccountDetails;
import com.albenix.sleepstyle.stories.account.link.DeviceLinkRequest;
import com.albenix.sleepstyle.stories.account.changepassword.ChangePasswordRequest;
import com.albenix.sleepstyle.stories.account.registration.RegisterResponse;
import com.albenix.sleepstyle.stories.account.registration.RegistrationDto;
import com.albenix.sleepstyle.stories.account.registration.UsernameCheckRequest;
import com.albenix.sleepstyle.stories.account.registration.UsernameCheckResult;
import com.albenix.sleepstyle.stories.mask.editor.MaskSubmitRequest;
import com.albenix.sleepstyle.sync.lastsession.LastSessionRequest;
import com.albenix.sleepstyle.leak.remote.LeakResponse;
import com.albenix.smarttalk.protocol.SessionResult;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.lang.reflect.Type;

public class TypeDispatchingConverterFactory implements ConverterFactory {
    /**
     * providers supplies request converters and responseProviders supplies response converters;
     * both are final and only read.
     */
    private final ApiConverterProviders providers;
    private final ResponseConverterProviders responseProviders;

    public TypeDispatchingConverterFactory(
            ApiConverterProviders providers,
            ResponseConverterProviders responseProviders
    ) {
        this.providers = providers;
        this.responseProviders = responseProviders;
    }

    /**
     * The same class can appear in both methods: for example, a DeviceLinkRequest parameter gets
     * LinkRequestBodyConverter here, while a DeviceLinkRequest return type is served by
     * responseProviders.linkResponseConverter.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type) {
        if (type == SessionRequest.class) {
            return providers.sessionProvider.get();
        } else if (type == ChangePasswordRequest.class) {
            return providers.accountProvider.get();
        } else if (type == AccountDetails.class) {
            return providers.memberProvider.get();
        } else if (type == RegistrationDto.class) {
            return providers.registrationBodyProvider.get();
        } else if (type == DeviceLinkRequest.class) {
            return providers.linkBodyProvider.get();
        } else if (type == SessionResult.class) {
            return providers.linkResponseProvider.get();
        } else if (type == MaskSubmitRequest.class) {
            return providers.lastSessionProvider.get();
        } else if (type == LastSessionRequest.class) {
            return providers.syncProvider.get();
        } else if (type == ForgotPasswordRequest.class) {
            return providers.metricsProvider.get();
        } else if (type == UsernameCheckRequest.class) {
            return providers.registrationProvider.get();
        }

        // Because this throws instead of returning null, Retrofit does not move on to a later
        // converter factory, and an unlisted type fails as soon as Retrofit asks this factory.
        throw new IllegalStateException("Unknown type");
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type) {
        // Seven response types are handled; a new response type needs its own branch and a
        // matching entry in ResponseConverterProviders, or lookups for it throw below.
        if (type == AccountState.class) {
            return responseProviders.deviceEventConverter.get();
        } else if (type == SessionBundle.class) {
            // not lazy
            return responseProviders.tokenConverter;
        } else if (type == RegisterResponse.class) {
            return responseProviders.registrationResponseConverter.get();
        } else if (type == DeviceLinkRequest.class) {
            return responseProviders.linkResponseConverter.get();
        } else if (type == LeakResponse.class) {
            return responseProviders.leakResponseConverter.get();
        } else if (type == MetricsResponse.class) {
            return responseProviders.metricsResponseConverter.get();
        } else if (type == UsernameCheckResult.class) {
            return responseProviders.usernameCheckResultConverter.get();
        }

        throw new IllegalStateException("Unknown type");
    }
}
