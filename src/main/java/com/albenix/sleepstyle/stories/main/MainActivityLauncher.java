package com.albenix.sleepstyle.stories.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.albenix.sleepstyle.stories.base.StoryBaseActivity;
import com.albenix.sleepstyle.stories.tutorial.TutorialActivity;

import javax.inject.Inject;

/**
 * Entry screen. It shows the tutorial until the tutorial finishes with RESULT_OK, and after that
 * goes straight to MainActivity.
 */
public class MainActivityLauncher extends StoryBaseActivity {

    @Inject SharedPreferences preferences;

    private void launchMain(boolean isTutorial) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (isTutorial) {
            // No transition animation when coming from the tutorial.
            overridePendingTransition(0, 0);
        }
        finish();
    }

    private void showTutorial() {
        Intent i = new Intent(this, TutorialActivity.class);
        // Request code 8 must match the case in onActivityResult.
        startActivityForResult(i, 8);
    }

    void injectDependencies() {
        LauncherComponent.builder()
                .base(getComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8: {
                // Only RESULT_OK turns the tutorial off. Any other result still opens main, but
                // the flag stays true.
                if (resultCode == RESULT_OK) {
                    preferences
                            .edit()
                            .putBoolean("ENABLE_TUTORIAL", false)
                            .apply();
                }
                launchMain(true);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume reads preferences.
        injectDependencies();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs just before this and has already opened main.
        if (isFinishing()) {
            return;
        }
        // Defaults to true, so the tutorial shows on first run.
        boolean enabled = preferences.getBoolean("ENABLE_TUTORIAL", true);
        if (enabled) {
            showTutorial();
        }
        else {
            launchMain(false);
        }
    }
}
