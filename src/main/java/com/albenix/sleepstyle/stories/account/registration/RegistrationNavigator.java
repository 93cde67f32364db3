package com.albenix.sleepstyle.stories.account.registration;

public interface RegistrationNavigator {
    void openNextScreen();

    void showLoading();

    /**
     * RegistrationNavigatorAdapter passes message on as a resource id to showMessage.
     */
    void showError(int message);

}
