/*
 * Splash screen that shows a version label, then opens StartupActivity after a two-second delay
 * and finishes itself. The delayed hop is posted in onResume and cancelled in onPause. Leaving the
 * screen before the delay ends therefore stops the navigation, and coming back restarts the full
 * wait.
 */
package com.albenix.sleepstyle.stories.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.StartupActivity;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity;

public class SplashScreenActivity extends StoryBaseActivity {

    @BindView(R.id.splashscreen_version_tv)
    TextView versionTv;
    private Handler handler;
    private Runnable startupRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashscreen);

        // Must follow setContentView, because the bound TextView is looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        logScreenView(this, "SplashScreen");

        versionTv.setText("1.1.19");

        // Created in onCreate on the main thread, so the handler uses the main looper and the
        // runnable runs on the UI thread.
        handler = new Handler();
        startupRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreenActivity.this, StartupActivity.class);
                SplashScreenActivity.this.startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the startup
                // screen does not return here.
                SplashScreenActivity.this.finish();
            }
        };
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(startupRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(startupRunnable, 2000);
    }
}
