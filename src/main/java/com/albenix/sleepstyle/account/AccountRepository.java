package com.albenix.sleepstyle.account;

import com.albenix.sleepstyle.data.dto.SessionRequest;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.google.common.base.Optional;

import java.util.concurrent.ExecutionException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The signed-in account's state as the app keeps it: the account calls, the session, the stored
 * credentials and the access token. As the HTTP client's authenticator it signs in again with the
 * stored email and password when a call answers 401.
 */
public class AccountRepository implements Authenticator {
    private final ValueStore<AccountManager> accountManagerStore;
    private final OptionalReader<SessionBundle> sessionReader;
    private final ValueStore<RegistrationEvent> credentialStore;
    private final ValueStore<AccountState> tokenStore;

    public AccountRepository(ValueStore<AccountManager> accountManagerStore, OptionalReader<SessionBundle> sessionReader,
                             ValueStore<RegistrationEvent> credentialStore, ValueStore<AccountState> tokenStore) {
        this.accountManagerStore = accountManagerStore;
        this.sessionReader = sessionReader;
        this.credentialStore = credentialStore;
        this.tokenStore = tokenStore;
    }

    /** Keeps the access token of a sign-in, so the calls that follow are made for that account. */
    public void storeToken(AccountState token) {
        tokenStore.write(token);
    }

    /**
     * Signs in with the signed-in user's email and the stored password, keeps the new token and
     * gives the call again with it. The login call itself, a second 401 and a refused sign-in leave
     * the answer as it is.
     */
    @Override
    public Request authenticate(Route route, Response response) {
        Optional<AccountManager> accountManager = accountManagerStore.read();
        Optional<SessionBundle> session = sessionReader.read();
        Optional<RegistrationEvent> password = credentialStore.read();
        if (response.priorResponse() != null || response.request().url().encodedPath().endsWith("account/login")
                || !accountManager.isPresent() || !session.isPresent() || !password.isPresent()) {
            return null;
        }
        try {
            AccountState token = accountManager.get().login(
                    new SessionRequest(session.get().getSession().getNote(), password.get().toString())).get();
            storeToken(token);
            return AccountSource.withToken(response.request(), token);
        } catch (ExecutionException | InterruptedException e) {
            return null;
        }
    }
}
