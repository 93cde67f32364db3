package com.albenix.sleepstyle.core.network.converter;

import com.albenix.sleepstyle.network.converter.ApiConverterProviders;
import com.albenix.sleepstyle.network.converter.ForgotPasswordRequestConverter;
import com.albenix.sleepstyle.network.converter.LinkRequestBodyConverter;
import com.albenix.sleepstyle.network.converter.RegistrationRequestBodyConverter;
import com.albenix.sleepstyle.network.converter.SessionRequestConverter;
import com.albenix.sleepstyle.network.converter.SessionResultConverter;
import com.albenix.sleepstyle.stories.account.changepassword.ChangePasswordRequestConverter;
import com.albenix.sleepstyle.stories.account.profile.AccountRequestConverter;
import com.albenix.sleepstyle.stories.account.registration.UsernameCheckRequestConverter;
import com.albenix.sleepstyle.stories.mask.editor.MaskRequestBodyConverter;
import com.albenix.sleepstyle.sync.lastsession.LastSessionRequestConverter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the request-body converters on every get(), each behind its own Lazy.
 */
public final class ConverterSetFactory implements Factory<ApiConverterProviders> {
    private final Provider<SessionRequestConverter> sessionProvider;
    private final Provider<ChangePasswordRequestConverter> changePasswordProvider;
    private final Provider<AccountRequestConverter> accountProvider;
    private final Provider<RegistrationRequestBodyConverter> registrationProvider;
    private final Provider<LinkRequestBodyConverter> linkProvider;
    private final Provider<SessionResultConverter> sessionResultProvider;
    private final Provider<MaskRequestBodyConverter> maskProvider;
    private final Provider<LastSessionRequestConverter> lastSessionProvider;
    private final Provider<ForgotPasswordRequestConverter> forgotPasswordProvider;
    private final Provider<UsernameCheckRequestConverter> usernameCheckProvider;

    public ConverterSetFactory(Provider<SessionRequestConverter> sessionProvider,
                               Provider<ChangePasswordRequestConverter> changePasswordProvider,
                               Provider<AccountRequestConverter> accountProvider,
                               Provider<RegistrationRequestBodyConverter> registrationProvider,
                               Provider<LinkRequestBodyConverter> linkProvider,
                               Provider<SessionResultConverter> sessionResultProvider,
                               Provider<MaskRequestBodyConverter> maskProvider,
                               Provider<LastSessionRequestConverter> lastSessionProvider,
                               Provider<ForgotPasswordRequestConverter> forgotPasswordProvider,
                               Provider<UsernameCheckRequestConverter> usernameCheckProvider) {
        this.sessionProvider = sessionProvider;
        this.changePasswordProvider = changePasswordProvider;
        this.accountProvider = accountProvider;
        this.registrationProvider = registrationProvider;
        this.linkProvider = linkProvider;
        this.sessionResultProvider = sessionResultProvider;
        this.maskProvider = maskProvider;
        this.lastSessionProvider = lastSessionProvider;
        this.forgotPasswordProvider = forgotPasswordProvider;
        this.usernameCheckProvider = usernameCheckProvider;
    }

    public static ConverterSetFactory create(Provider<SessionRequestConverter> sessionProvider,
                                             Provider<ChangePasswordRequestConverter> changePasswordProvider,
                                             Provider<AccountRequestConverter> accountProvider,
                                             Provider<RegistrationRequestBodyConverter> registrationProvider,
                                             Provider<LinkRequestBodyConverter> linkProvider,
                                             Provider<SessionResultConverter> sessionResultProvider,
                                             Provider<MaskRequestBodyConverter> maskProvider,
                                             Provider<LastSessionRequestConverter> lastSessionProvider,
                                             Provider<ForgotPasswordRequestConverter> forgotPasswordProvider,
                                             Provider<UsernameCheckRequestConverter> usernameCheckProvider) {
        return new ConverterSetFactory(sessionProvider, changePasswordProvider, accountProvider, registrationProvider,
                linkProvider, sessionResultProvider, maskProvider, lastSessionProvider, forgotPasswordProvider,
                usernameCheckProvider);
    }

    @Override
    public ApiConverterProviders get() {
        return new ApiConverterProviders(
                DoubleCheck.lazy(sessionProvider),
                DoubleCheck.lazy(changePasswordProvider),
                DoubleCheck.lazy(accountProvider),
                DoubleCheck.lazy(registrationProvider),
                DoubleCheck.lazy(linkProvider),
                DoubleCheck.lazy(sessionResultProvider),
                DoubleCheck.lazy(maskProvider),
                DoubleCheck.lazy(lastSessionProvider),
                DoubleCheck.lazy(forgotPasswordProvider),
                DoubleCheck.lazy(usernameCheckProvider));
    }
}
