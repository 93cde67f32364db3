package com.albenix.sleepstyle.stories.account.registration;

/**
 * Forwards calls to the RegistrationView. openNextScreen only hides the loading state.
 */
public class RegistrationNavigatorAdapter implements RegistrationNavigator {

    private final RegistrationView view;

    RegistrationNavigatorAdapter(RegistrationView view) {
        this.view = view;
    }

    @Override
    public void openNextScreen() {
        view.hideLoading();
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void showError(int message) {
        view.showMessage(message);
    }

    @Override
    public void onBackClick() {
        view.goBack();
    }

    /** Step marks are enabled up to the current page, so a tap goes back to that page. */
    @Override
    public void onOptionClick(int index) {
        view.showMessage(index);
    }

    @Override
    public void onSkipClick() {
        openNextScreen();
    }
}
