/*
 * Decides where the app opens. onCreate builds a DaggerStartupComponent to fill the injected
 * fields, then refreshes remote configuration. Each onResume reads the stored registration and
 * session. With both and a device record it opens main; with both but no device record it starts
 * LinkCPAPActivity for a result; with either one missing it logs out and opens landing. A link
 * result of RESULT_OK opens main, and every result ends this activity.
 */
package com.albenix.sleepstyle.stories;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.config.RemoteConfiguration;
import com.albenix.sleepstyle.prefs.Logout;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity;
import com.albenix.sleepstyle.stories.landing.LandingActivity;
import com.albenix.sleepstyle.stories.main.MainActivityLauncher;
import com.google.common.base.Optional;

import javax.inject.Inject;

public class StartupActivity extends StoryBaseActivity {
  /**
   * Identifies the LinkCPAPActivity request in onActivityResult; any other request code skips
   * straight to finish().
   */
  private static final int LINK_CPAP_REQUEST_CODE = 4;
  private static final String EXTRA_FIRST_TIME_LINK = "FIRST_TIME_LINK";

  /**
   * Set by StartupActivityFields during injectDependencies, so they are null until onCreate has
   * run; onResume relies on that order.
   */
  @Inject ValueStore<RegistrationEvent> deviceStore;
  @Inject Logout syncStarter;
  @Inject OptionalReader<SessionBundle> accountStore;

  void injectDependencies() {
    StartupComponent component =
        DaggerStartupComponent.builder().baseComponent(getComponent()).build();

    component.inject(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case LINK_CPAP_REQUEST_CODE:
        if (resultCode == RESULT_OK) {
          openMain();
        }
        break;
    }

    // Runs for every request and result code, so cancelling the link flow also closes this
    // activity; after openMain this is a second finish() call.
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectDependencies();

    logApiEndpoint();
  }

  @Override protected void onResume() {
    super.onResume();

    Optional<RegistrationEvent> registrationOptional = deviceStore.read();
    Optional<SessionBundle> sessionOptional = accountStore.read();

    // Example: a stored registration without a session takes the else branch, and so does a
    // session without a registration.
    if (sessionOptional.isPresent() && registrationOptional.isPresent()) {
      if (sessionOptional.get()
                         .getDeviceRecord()
                         .isPresent()) {
        openMain();
      } else {
        openLinkCpap();
      }
    } else {
      syncStarter.logout();
      openLanding();
    }
  }

  // Shows the API base address after the remote configuration is refreshed, outside production.
  private void logApiEndpoint() {
    AppComponent component = getComponent();
    RemoteConfiguration remoteConfiguration = component.remoteConfiguration();

    EnvironmentSettings environmentSettings = component.environmentSettings();

    final StartupActivity activity = this;

    // activate() runs once before the fetch and again when the fetch completes. The toast waits
    // for that second activation, and environmentSettings is only read at that point.
    remoteConfiguration.activate();
    remoteConfiguration.fetch()
                       .addOnCompleteListener(task -> {
        remoteConfiguration.activate().addOnCompleteListener(
          taskAfterActivate -> {
          if (!environmentSettings.isProductionEnvironment()) {
            Toast.makeText(activity, "API points to "+environmentSettings.getApiBaseUri(), Toast.LENGTH_LONG).show();
          }
        });
      });
  }

  private void openLanding() {
    startAndFinish(new Intent(this, LandingActivity.class));
  }

  private void openLinkCpap() {
    final Intent intent = new Intent(this, LinkCPAPActivity.class);
    intent.putExtra(EXTRA_FIRST_TIME_LINK, true);

    // Uses startActivityForResult rather than startAndFinish, because this activity must stay
    // alive to receive the result in onActivityResult.
    startActivityForResult(intent, LINK_CPAP_REQUEST_CODE);
  }

  private void openMain() {
    startAndFinish(new Intent(this, MainActivityLauncher.class));
  }

  private void startAndFinish(Intent intent) {
    startActivity(intent);
    finish();
  }
}
