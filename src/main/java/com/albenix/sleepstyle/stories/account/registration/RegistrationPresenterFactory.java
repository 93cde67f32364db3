package com.albenix.sleepstyle.stories.account.registration;

import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.stories.account.user.UserApi;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.ErrorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Locale;

/**
 * Builds a new RegistrationPresenter on every get(), reading each provider again.
 */
public final class RegistrationPresenterFactory implements Factory<RegistrationPresenter> {
    private final Provider<RegistrationApi> registrationApi;
    private final Provider<ConnectivityChecker> connectivityChecker;
    private final Provider<ValueWriter<SessionBundle>> sessionWriter;
    private final Provider<AnalyticsTracker> analytics;
    private final Provider<Locale> locale;
    private final Provider<ValueStore<RegistrationEvent>> registrationEventStore;
    private final Provider<ErrorMapper> errorMapper;
    private final Provider<FeatureToggles> featureToggles;
    private final Provider<AccountRepository> accountRepository;
    private final Provider<UserApi> userApi;
    private final Provider<RegisterUseCase> registerUseCase;
    private final Provider<AccountManager> accountManager;

    private RegistrationPresenterFactory(Provider<RegistrationApi> registrationApi,
            Provider<ConnectivityChecker> connectivityChecker, Provider<ValueWriter<SessionBundle>> sessionWriter,
            Provider<AnalyticsTracker> analytics, Provider<Locale> locale,
            Provider<ValueStore<RegistrationEvent>> registrationEventStore, Provider<ErrorMapper> errorMapper,
            Provider<FeatureToggles> featureToggles, Provider<AccountRepository> accountRepository,
            Provider<UserApi> userApi, Provider<RegisterUseCase> registerUseCase,
            Provider<AccountManager> accountManager) {
        this.registrationApi = registrationApi;
        this.connectivityChecker = connectivityChecker;
        this.sessionWriter = sessionWriter;
        this.analytics = analytics;
        this.locale = locale;
        this.registrationEventStore = registrationEventStore;
        this.errorMapper = errorMapper;
        this.featureToggles = featureToggles;
        this.accountRepository = accountRepository;
        this.userApi = userApi;
        this.registerUseCase = registerUseCase;
        this.accountManager = accountManager;
    }

    public static RegistrationPresenterFactory newInstance(Provider<RegistrationApi> registrationApi,
            Provider<ConnectivityChecker> connectivityChecker, Provider<ValueWriter<SessionBundle>> sessionWriter,
            Provider<AnalyticsTracker> analytics, Provider<Locale> locale,
            Provider<ValueStore<RegistrationEvent>> registrationEventStore, Provider<ErrorMapper> errorMapper,
            Provider<FeatureToggles> featureToggles, Provider<AccountRepository> accountRepository,
            Provider<UserApi> userApi, Provider<RegisterUseCase> registerUseCase,
            Provider<AccountManager> accountManager) {
        return new RegistrationPresenterFactory(registrationApi, connectivityChecker, sessionWriter, analytics, locale,
                registrationEventStore, errorMapper, featureToggles, accountRepository, userApi, registerUseCase,
                accountManager);
    }

    @Override
    public RegistrationPresenter get() {
        return new RegistrationPresenter(registrationApi.get(), connectivityChecker.get(), sessionWriter.get(),
                analytics.get(), locale.get(), registrationEventStore.get(), errorMapper.get(), featureToggles.get(),
                accountRepository.get(), userApi.get(), registerUseCase.get(), accountManager.get());
    }
}
