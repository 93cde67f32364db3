/*
 * Hosts the account screens and, on each new intent, picks one from the intent's data URI: the
 * password-reset link shows the reset form and the login link shows the account form, each logged
 * as a screen view first.
 */
package com.albenix.sleepstyle.stories.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.stories.account.resetpassword.ResetPasswordFragment;
import com.albenix.sleepstyle.stories.account.user.AccountFragment;
import com.albenix.sleepstyle.stories.base.NavigatorActivity;

public class AccountActivity extends NavigatorActivity {

    @Override
    protected View inflateLayout(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_account, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        // Calling equals on the constant means a null data URI matches nothing, and a URI matching
        // neither link leaves the shown fragment as it is.
        if (DeepLinks.resetPasswordUri.equals(data)) {
            logScreenView(this, "PasswordReset");
            showFragment(new ResetPasswordFragment());
        } else if (DeepLinks.loginUri.equals(data)) {
            logScreenView(this, "SignIn");
            showFragment(new AccountFragment());
        }
    }

}
