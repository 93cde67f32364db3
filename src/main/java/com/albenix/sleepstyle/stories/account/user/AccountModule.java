/*
 * Builds the UserApi implementation from a Retrofit client through Retrofit.create.
 */
package com.albenix.sleepstyle.stories.account.user;

import retrofit2.Retrofit;

public class AccountModule {

    UserApi createSignInComponent(Retrofit client) {
        return client.create(UserApi.class);
    }
}
