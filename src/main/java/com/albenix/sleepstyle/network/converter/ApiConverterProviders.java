/*
 * Bundles the request-body converters that TypeDispatchingConverterFactory chooses from by request
 * type. Each field is a dagger Lazy, so a converter is built only on its first get and the same
 * instance is returned afterwards; converters that are never asked for are never constructed. The
 * fields are final and package-private, and the dispatching factory in the same package reads them
 * directly.
 */
package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.stories.account.profile.AccountRequestConverter;
import com.albenix.sleepstyle.stories.account.changepassword.ChangePasswordRequestConverter;
import com.albenix.sleepstyle.stories.account.registration.UsernameCheckRequestConverter;
import com.albenix.sleepstyle.stories.mask.editor.MaskRequestBodyConverter;
import com.albenix.sleepstyle.sync.lastsession.LastSessionRequestConverter;

import dagger.Lazy;

public class ApiConverterProviders {
    /**
     * Each field is read by the requestBodyConverter branch whose request type matches the field's
     * type parameter; for example, accountProvider serves ChangePasswordRequest and
     * lastSessionProvider serves MaskSubmitRequest, so renaming a field means updating that
     * branch.
     */
    final Lazy<SessionRequestConverter> sessionProvider;
    final Lazy<ChangePasswordRequestConverter> accountProvider;
    final Lazy<AccountRequestConverter> memberProvider;
    final Lazy<RegistrationRequestBodyConverter> registrationBodyProvider;
    final Lazy<LinkRequestBodyConverter> linkBodyProvider;
    final Lazy<SessionResultConverter> linkResponseProvider;
    final Lazy<MaskRequestBodyConverter> lastSessionProvider;
    final Lazy<LastSessionRequestConverter> syncProvider;
    final Lazy<ForgotPasswordRequestConverter> metricsProvider;
    final Lazy<UsernameCheckRequestConverter> registrationProvider;

    /**
     * Every parameter is a Lazy of a different converter type, so passing arguments in the wrong
     * order fails to compile rather than silently swapping converters.
     */
    public ApiConverterProviders(
            Lazy<SessionRequestConverter> sessionProvider,
            Lazy<ChangePasswordRequestConverter> accountProvider,
            Lazy<AccountRequestConverter> memberProvider,
            Lazy<RegistrationRequestBodyConverter> registrationBodyProvider,
            Lazy<LinkRequestBodyConverter> linkBodyProvider,
            Lazy<SessionResultConverter> linkResponseProvider,
            Lazy<MaskRequestBodyConverter> lastSessionProvider,
            Lazy<LastSessionRequestConverter> syncProvider,
            Lazy<ForgotPasswordRequestConverter> metricsProvider,
            Lazy<UsernameCheckRequestConverter> registrationProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.memberProvider = memberProvider;
        this.registrationBodyProvider = registrationBodyProvider;
        this.linkBodyProvider = linkBodyProvider;
        this.linkResponseProvider = linkResponseProvider;
        this.lastSessionProvider = lastSessionProvider;
        this.syncProvider = syncProvider;
        this.metricsProvider = metricsProvider;
        this.registrationProvider = registrationProvider;
    }
}
