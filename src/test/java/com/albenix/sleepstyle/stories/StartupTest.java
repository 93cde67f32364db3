package com.albenix.sleepstyle.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstyle.stories.account.registration.RegistrationActivity;
import com.albenix.sleepstyle.stories.landing.LandingActivity;
import com.albenix.sleepstyle.stories.main.MainActivityLauncher;
import com.albenix.sleepstyle.stories.splash.SplashScreenActivity;

import java.time.Duration;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start of the app: Splash, then Startup's routing from the stored account, then Landing's two ways in. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private final AppComponent graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());

    private Intent routeFromStartup() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        return shadowOf(startup).getNextStartedActivity();
    }

    private void storeAccount(DeviceRecord device) {
        graph.registrationEventStream().write(new RegistrationEvent("secret-1"));
        graph.sessionRecordStore().write(new SessionBundle(
                new SessionInfo("u-1", "Ada", "Lovelace", new LocalDate(1980, 2, 3), "ada@example.com", "GB", false, true),
                device, null));
    }

    @Test
    public void freshStartShowsSplashThenLanding() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent startup = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), startup.getComponent().getClassName());
        assertTrue("the splash leaves the back stack", splash.isFinishing());

        assertEquals(LandingActivity.class.getName(), routeFromStartup().getComponent().getClassName());
    }

    @Test
    public void storedSessionRoutesByItsDeviceRecord() {
        storeAccount(new DeviceRecord(new DeviceInfo("SLEEPSTYLE", "1", "SN-42", "M1", "2.0"), new LocalDate(2024, 5, 1)));
        assertEquals(MainActivityLauncher.class.getName(), routeFromStartup().getComponent().getClassName());

        storeAccount(null);
        Intent link = routeFromStartup();
        assertEquals(LinkCPAPActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getBooleanExtra("FIRST_TIME_LINK", false));
    }

    @Test
    public void landingButtonsStartRegistrationAndSignIn() {
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class).setup();
        LandingActivity landing = controller.get();

        landing.findViewById(com.albenix.sleepstyle.R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(landing).getNextStartedActivity();
        assertEquals(DeepLinks.loginUri, signIn.getData());

        controller.pause().resume();
        landing.findViewById(com.albenix.sleepstyle.R.id.srs_register_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent register = shadowOf(landing).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), register.getComponent().getClassName());
    }
}
