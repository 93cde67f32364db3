package com.albenix.sleepstyle.stories.account.user;

import k.n;

public class AccountModule {

    /**
     * Returns a UserApi obtained from the given client.
     */
    UserApi createSignInComponent(n client) {
        return client.d(UserApi.class);
    }
}
