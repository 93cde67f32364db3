/*
 * Operations the registration presenter can call on its screen. setPresenter and getPresenter link
 * the screen back to a RegistrationView, and isFinishing and isDestroyed report its lifecycle
 * state.
 */
package com.albenix.sleepstyle.stories.account.registration;

public interface RegistrationScreen {
    void setPresenter(RegistrationView presenter);

    RegistrationView getPresenter();

    void setLoading(boolean value);

    void setProgressEnabled(boolean value);

    void showNetworkError();

    void setCurrentPage(int page);

    void goBack();

    void submitCurrentPage();

    void openLinkCpap();

    boolean isTermsAccepted();

    void setMarketingCheckbox(boolean value);

    void finishWithSuccess();

    void openMainActivity();

    void finish();

    void hideKeyboard();

    void setPageTitle(int title);

    void showError(String message);

    boolean isFinishing();

    boolean isDestroyed();
}
