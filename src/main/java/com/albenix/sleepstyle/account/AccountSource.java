package com.albenix.sleepstyle.account;

import com.albenix.sleepstyle.prefs.OptionalReader;
import com.google.common.base.Optional;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the access token, when there is one, as "Authorization: Bearer <token>" with every call.
 */
public class AccountSource implements Interceptor {
    private final OptionalReader<AccountState> tokenStore;

    public AccountSource(OptionalReader<AccountState> tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Optional<AccountState> state = tokenStore.read();
        if (state.isPresent()) {
            request = withToken(request, state.get());
        }
        return chain.proceed(request);
    }

    /** The request with "Authorization: Bearer <token>" of the given token. */
    static Request withToken(Request request, AccountState state) {
        return request.newBuilder().header("Authorization", "Bearer " + state.getToken()).build();
    }
}
