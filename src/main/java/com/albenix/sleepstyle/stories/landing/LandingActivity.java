/*
 * Landing screen that offers registration or sign-in. onCreate injects dependencies, then inflates
 * and binds views, then wires both buttons. Each click dims the buttons and shows the progress
 * bar; onResume undoes both, so returning to the screen resets the UI. Registration first fetches
 * and activates the remote configuration, then launches RegistrationActivity with request code 5,
 * while sign-in opens the login deep link with code 6. A successful result for either code
 * finishes this activity, and the static pendingResult, cleared in onPause, tells the completion
 * callback whether the screen is still in front.
 */
package com.albenix.sleepstyle.stories.landing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.config.RemoteConfiguration;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.stories.account.registration.RegistrationActivity;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LandingActivity extends StoryBaseActivity {

    RemoteConfiguration authManager;

    ConnectivityChecker networkState;

    @BindView(R.id.srs_register_button)
    Button registerButton;

    @BindView(R.id.sign_in_button)
    Button signInButton;

    @BindView(R.id.srs_progress_bar)
    ProgressBar progressBar;

    /**
     * Static, so it is shared by all instances of this screen; null means the screen has paused
     * and the activate callback must not navigate.
     */
    private static Task<Void> pendingResult;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Disabled buttons are drawn at half opacity and made unclickable, so a second tap cannot
     * start another request while one is running.
     */
    void setButtonsEnabled(boolean enabled) {
        float alpha = enabled ? 1f : 0.5f;

        registerButton.setAlpha(alpha);
        registerButton.setClickable(enabled);

        signInButton.setAlpha(alpha);
        signInButton.setClickable(enabled);
    }

    /**
     * Must run before the click handlers touch authManager or networkState, which is why onCreate
     * calls it first.
     */
    void injectDependencies() {
        DaggerLandingComponent.DaggerLandingComponentBuilder builder;
        builder = DaggerLandingComponent.builder();
        builder.appComponent(getComponent());
        LandingComponent component = builder.build();
        component.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the user here to choose again.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 5 is the registration request and 6 the sign-in request started below; success in either
        // ends the landing flow.
        if (requestCode == 5 || requestCode == 6) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        setContentView(R.layout.activity_signin_register_selector);
        ButterKnife.bind(this);

        logScreenView(this, "SignInRegisterSelector");

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Proceeds when the configuration is already activated or the device is online;
                // otherwise the tap does nothing and shows nothing.
                if(authManager.isActivated() || networkState.isConnected()) {
                    setButtonsEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    // Stored so that onPause can null it and the callback below can tell the
                    // screen went away.
                    pendingResult = authManager.fetch();
                    // addOnCompleteListener fires on success or failure alike, so activate runs
                    // after any fetch outcome and registration starts after any activate outcome.
                    pendingResult.addOnCompleteListener(fetchTask -> authManager.activate().addOnCompleteListener(activateTask -> {
                        // The screen was paused while the configuration was loading.
                        if (pendingResult == null) {
                            return;
                        }

                        Intent intent = new Intent(getApplication(), RegistrationActivity.class);
                        startActivityForResult(intent, 5);
                    }));
                }
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons stay disabled until onResume runs on return from the login screen.
                setButtonsEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                final Intent intent = new Intent(Intent.ACTION_VIEW, DeepLinks.loginUri);
                startActivityForResult(intent, 6);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing this makes a late activate callback skip starting registration.
        pendingResult = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Undoes the disabled state and progress bar set by either click handler.
        setButtonsEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

}
