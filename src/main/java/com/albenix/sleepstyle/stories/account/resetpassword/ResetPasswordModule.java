/*
 * Creates the reset-password Retrofit service from the app's Retrofit instance.
 */
package com.albenix.sleepstyle.stories.account.resetpassword;

import retrofit2.Retrofit;

public class ResetPasswordModule {
	ResetPasswordApi provideResetPasswordApi(Retrofit retrofit) {
		return retrofit.create(ResetPasswordApi.class);
	}
}
