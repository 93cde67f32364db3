package com.albenix.sleepstyle.stories.account.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.data.dto.SessionRequest;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.stories.account.user.UserApi;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.ErrorMapper;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Drives the registration steps of a RegistrationScreen: moves between the pages, checks an
 * activation code, and on the last page registers the account, signs in with it and stores the
 * session as sign-in does, before the device link or the main screen opens.
 */
public class RegistrationPresenter implements RegistrationView {
    /** The request code the screen opens the device link with; its result comes back here. */
    static final int LINK_CPAP_REQUEST_CODE = 4;

    private final RegistrationApi registrationApi;
    private final ConnectivityChecker connectivityChecker;
    private final ValueWriter<SessionBundle> sessionWriter;
    private final AnalyticsTracker analytics;
    private final Locale locale;
    private final ValueStore<RegistrationEvent> registrationEventStore;
    private final ErrorMapper errorMapper;
    private final FeatureToggles featureToggles;
    private final AccountRepository accountRepository;
    private final UserApi userApi;
    private final RegisterUseCase registerUseCase;
    private final AccountManager accountManager;
    private final Executor mainThread = new Handler(Looper.getMainLooper())::post;

    private RegistrationScreen screen;

    public RegistrationPresenter(RegistrationApi registrationApi, ConnectivityChecker connectivityChecker,
                                 ValueWriter<SessionBundle> sessionWriter, AnalyticsTracker analytics, Locale locale,
                                 ValueStore<RegistrationEvent> registrationEventStore, ErrorMapper errorMapper,
                                 FeatureToggles featureToggles, AccountRepository accountRepository, UserApi userApi,
                                 RegisterUseCase registerUseCase, AccountManager accountManager) {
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

    @Override
    public void attachView(RegistrationScreen view) {
        screen = view;
    }

    @Override
    public void detach() {
        screen = null;
    }

    /** Shows the page at this index: its step marks, its title, and the opt-in box on the last page. */
    @Override
    public void showMessage(int pageIndex) {
        int lastPageIndex = featureToggles.isActivationCodeRequired() ? 3 : 2;
        screen.hideKeyboard();
        screen.setCurrentPage(pageIndex);
        screen.setPageTitle(pageIndex);
        screen.setMarketingCheckbox(pageIndex == lastPageIndex && featureToggles.isReceiveMarketingEmail());
    }

    @Override
    public ListenableFuture<UsernameCheckResult> checkUsername(String activationCode) {
        return registerUseCase.checkActivationCode(new UsernameCheckRequest(activationCode));
    }

    /** Joins the fields of all pages into one registration, with the country of the locale. */
    @Override
    public void submitForm(Bundle[] pageStates) {
        JSONObject json = new JSONObject();
        try {
            for (Bundle pageState : pageStates) {
                Map<?, ?> fields = pageState == null ? null : (Map<?, ?>) pageState.getSerializable("FIELDS");
                if (fields != null) {
                    for (Map.Entry<?, ?> field : fields.entrySet()) {
                        json.put((String) field.getKey(), field.getValue());
                    }
                }
            }
            json.put("Country", locale.getCountry());
            json.put("IsOptedInForMarketing", screen.isTermsAccepted());
        } catch (JSONException e) {
            onRegisterError(e);
            return;
        }
        register(new RegistrationDto(json));
    }

    /**
     * Registers the account, then signs in with its email and password (the token is kept for the
     * calls that follow) and fetches the new user's session.
     */
    @Override
    public void register(final RegistrationDto dto) {
        // Offline, the checker tells the user; the screen is enabled again for another try.
        if (!connectivityChecker.isConnected()) {
            hideLoading();
            return;
        }
        showLoading();
        ListenableFuture<AccountState> signedIn = Futures.transformAsync(registrationApi.register(dto),
                new AsyncFunction<RegisterResponse, AccountState>() {
                    @Override
                    public ListenableFuture<AccountState> apply(RegisterResponse response) {
                        return accountManager.login(new SessionRequest(dto.getEmail(), dto.getPassword()));
                    }
                }, MoreExecutors.directExecutor());
        ListenableFuture<SessionBundle> session = Futures.transformAsync(signedIn,
                new AsyncFunction<AccountState, SessionBundle>() {
                    @Override
                    public ListenableFuture<SessionBundle> apply(AccountState token) {
                        accountRepository.storeToken(token);
                        return userApi.getUser();
                    }
                }, MoreExecutors.directExecutor());
        Futures.addCallback(session, new FutureCallback<SessionBundle>() {
            @Override
            public void onSuccess(SessionBundle result) {
                if (screen != null) {
                    onRegisterSuccess(dto, result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (screen != null) {
                    onRegisterError(error);
                }
            }
        }, mainThread);
    }

    /** Stores the session and the password as sign-in does, then opens the main screen or the device link. */
    @Override
    public void onRegisterSuccess(RegistrationDto form, SessionBundle session) {
        sessionWriter.write(session);
        registrationEventStore.write(new RegistrationEvent(form.getPassword()));
        Bundle params = new Bundle();
        params.putString("method", "username/password");
        analytics.logEvent("sign_up", params);
        hideLoading();
        screen.finishWithSuccess();
        if (session.getDeviceRecord().isPresent()) {
            screen.openMainActivity();
            screen.finish();
        } else {
            screen.openLinkCpap();
        }
    }

    @Override
    public void onRegisterError(Throwable error) {
        hideLoading();
        screen.showError(errorMapper.errorMessage(error));
    }

    /** The device link opened after registration ends this screen; a linked device opens the main screen. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LINK_CPAP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                screen.openMainActivity();
            }
            screen.finish();
        }
    }

    @Override
    public void showLoading() {
        screen.setLoading(true);
    }

    @Override
    public void hideLoading() {
        screen.setLoading(false);
    }

    @Override
    public void goBack() {
        screen.goBack();
    }
}
