package com.albenix.sleepstyle.account;

/**
 * The access token the backend issues at sign-in; AccountSource sends it with every call.
 */
public class AccountState {
    private final String token;

    public AccountState(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
