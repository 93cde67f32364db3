/*
 * Presenter contract for registration: attachView and detach bind or release a RegistrationScreen,
 * and register takes a RegistrationDto. RegistrationNavigatorAdapter forwards its calls to
 * showLoading, hideLoading, showMessage and goBack, and checkUsername returns a Guava
 * ListenableFuture.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.content.Intent;
import android.os.Bundle;

import com.albenix.sleepstyle.data.sync.SessionBundle;

public interface RegistrationView {
    void attachView(RegistrationScreen view);

    void detach();

    void register(RegistrationDto dto);

    void onRegisterSuccess(RegistrationDto form, SessionBundle rsp);

    void onRegisterError(Throwable e);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void submitForm(Bundle[] args);

    com.google.common.util.concurrent.ListenableFuture<UsernameCheckResult> checkUsername(String str);

    void showMessage(int resId);

    void showLoading();

    void hideLoading();

    void goBack();
}
