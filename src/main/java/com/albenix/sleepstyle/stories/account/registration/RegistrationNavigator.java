package com.albenix.sleepstyle.stories.account.registration;

public interface RegistrationNavigator {
    void openNextScreen();

    void showLoading();

    /**
     * RegistrationNavigatorAdapter passes message on as a resource id to showMessage.
     */
    void showError(int message);

    void onBackClick();

    /** A tap on the step mark at this index. */
    void onOptionClick(int index);

    void onSkipClick();

}
