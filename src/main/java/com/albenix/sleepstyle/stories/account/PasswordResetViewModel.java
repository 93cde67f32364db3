/*
 * Holds the observable state of a password-reset form for data binding: the entered email, an
 * error text, a hint, a label and flags for loading, visibility, the sent message and the button.
 * Most setters notify only their own property by binding id. setEmail and setHighlightColor notify
 * every property, because the sent-email message is built from both.
 */
package com.albenix.sleepstyle.stories.account;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.albenix.sleepstyle.R;

public class PasswordResetViewModel extends BaseObservable {

    private String email;
    private CharSequence errorMessage;
    private String highlightColor;
    private String hint;
    private String label;
    private boolean loading;
    private boolean showButton;
    private boolean showMessage;
    private boolean visible;

    private Context context;

    /**
     * The form starts visible, every other flag starts false and every text starts null.
     */
    public PasswordResetViewModel(Context context) {
        this.context = context;
        visible = true;
    }

    public String getEmail() {
        return email;
    }

    public CharSequence getErrorMessage() {
        return errorMessage;
    }

    /**
     * Wraps the email in a font tag coloured by highlightColor and fills that into the string
     * resource; with no email yet it returns an empty string.
     */
    public String getEmailSentMessage() {
        if (email == null) {
            return "";
        }
        return context.getString(R.string.account_reset_password_email_sent_format, "<font color='" + highlightColor + "'>" + email + "</font>");
    }

    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setEmail(String email) {
        this.email = email;
        // Editing the email drops any earlier error, and notifyChange refreshes both the error and
        // the derived sent-email message.
        errorMessage = null;
        notifyChange();
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
        notifyChange();
    }

    public void setErrorMessage(CharSequence errorMessage) {
        this.errorMessage = errorMessage;
        notifyPropertyChanged(25);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(26);
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
        notifyPropertyChanged(28);
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(57);
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
        notifyPropertyChanged(62);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(70);
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(74);
    }
}
