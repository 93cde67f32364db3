package com.albenix.sleepstyle.account;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;

/**
 * The signed-in account's state as the app keeps it: the account calls, the session, the stored
 * credentials and the access token.
 */
public class AccountRepository {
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
}
