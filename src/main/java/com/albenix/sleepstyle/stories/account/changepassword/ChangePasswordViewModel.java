/*
 * Holds the two password fields and the loading and enabled flags for the change-password form,
 * and checks for empty fields and matching entries. Every setter refreshes all bound properties.
 */
package com.albenix.sleepstyle.stories.account.changepassword;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

/**
 * This view model is used with {@link com.albenix.sleepstyle.binding.ChangePasswordFragmentBinding}.
 */
public class ChangePasswordViewModel extends BaseObservable {

    private String confirmPassword;
    private String newPassword;
    private boolean loading;
    /**
     * The form starts enabled and not loading.
     */
    private boolean enabled = true;

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public boolean hasMissingFields() {
        // Null counts as empty, so a field never typed into is missing.
        return TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword);
    }

    public boolean passwordsMatch() {
        // This comparison handles null, and two null fields match, which is why the fragment
        // checks for missing fields first.
        return TextUtils.equals(newPassword, confirmPassword);
    }

    public boolean isLoading() {

        return loading;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyChange();
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        notifyChange();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChange();
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        notifyChange();
    }
}
