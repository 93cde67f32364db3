/*
 * Turns a Retrofit instance into an implementation of the change-password API interface.
 */
package com.albenix.sleepstyle.stories.account.changepassword;

import retrofit2.Retrofit;

public abstract class ChangePasswordServiceModule {

    static ChangePasswordService createService(Retrofit serviceFactory) {
        return serviceFactory.create(ChangePasswordService.class);
    }
}
