package com.albenix.sleepstyle.stories.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.StartupActivity;
import com.albenix.sleepstyle.stories.account.profile2.ProfileFragment;
import com.albenix.sleepstyle.stories.landing.LandingActivity;
import com.albenix.sleepstyle.stories.mask.MaskSelection;
import com.albenix.sleepstyle.stories.tutorial.TutorialActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Main after sign-in with a linked device: the tutorial once, the tabs, the profile tab's account
 * summary and sign-out from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AppComponent graph;
    private final LocalDate lastNight = new LocalDate().minusDays(1);

    @Before
    public void signedInWithALinkedDevice() {
        SleepStyleApp.isAppInForeground = true;
        BackgroundServiceLauncher.startInProgress = false;
        graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        graph.registrationEventStream().write(new RegistrationEvent("access-token"));
        graph.sessionRecordStore().write(new SessionBundle(
                new SessionInfo("u-1", "Ada", "Lovelace", new LocalDate(1980, 2, 3), "ada@example.com", "GB", false, true),
                new DeviceRecord(new DeviceInfo("Northwind S10", "S10", "SN-4242", "S10", "2.0"), lastNight.minusDays(30)),
                new MaskSelection(new MaskSelection.Details("MASK_FP_ESON", "MASK_FP_ESON", "M"),
                        new DateTime(2026, 1, 5, 10, 0))));
        new DailyMetricStore(graph.configStore()).save(Collections.singletonList(new DetailedDailyRecord(lastNight,
                lastNight.toDateTimeAtStartOfDay().plusHours(22), lastNight.toDateTimeAtStartOfDay().plusHours(29),
                12, 2.5, 7.0, 3, false, false)));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private MainActivity openMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    @Test
    public void afterSignInTheTutorialShowsOnceThenMain() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Intent toLauncher = shadowOf(startup).getNextStartedActivity();
        assertEquals(MainActivityLauncher.class.getName(), toLauncher.getComponent().getClassName());

        ActivityController<MainActivityLauncher> launching = Robolectric.buildActivity(MainActivityLauncher.class, toLauncher).setup();
        MainActivityLauncher launcher = launching.get();
        ShadowActivity.IntentForResult toTutorial = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(TutorialActivity.class.getName(), toTutorial.intent.getComponent().getClassName());
        shadowOf(launcher).getNextStartedActivity(); // the same start, as the shadow lists it too

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, toTutorial.intent).setup().get();
        idle();
        View page = ((ViewGroup) tutorial.findViewById(android.R.id.content)).getChildAt(0);
        TextView title = tutorial.findViewById(R.id.title_text);
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        String[] titles = tutorial.getResources().getStringArray(R.array.tutorial_titles);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], title.getText().toString());
            assertEquals(i, pager.getCurrentItem());
            assertFalse(tutorial.isFinishing());
            page.performClick();
            idle();
        }
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());

        launching.pause();
        shadowOf(launcher).receiveResult(toTutorial.intent, Activity.RESULT_OK, null);
        launching.resume();
        Intent toMain = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        MainActivity main = openMain(toMain);
        ViewPager tabs = main.findViewById(R.id.healthzone_main_tab_content);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals(0, tabs.getCurrentItem());

        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier starts, left in the app's queue
        }
        MainActivityLauncher again = Robolectric.buildActivity(MainActivityLauncher.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aTutorialLeftWithBackOpensMainOnceAndShowsAgainAtTheNextStart() {
        ActivityController<MainActivityLauncher> launching = Robolectric.buildActivity(MainActivityLauncher.class).setup();
        ShadowActivity launcher = shadowOf(launching.get());
        ShadowActivity.IntentForResult toTutorial = launcher.getNextStartedActivityForResult();
        launcher.getNextStartedActivity(); // the same start, as the shadow lists it too
        launching.pause();
        launcher.receiveResult(toTutorial.intent, Activity.RESULT_CANCELED, null);
        launching.resume();
        assertEquals(MainActivity.class.getName(), launcher.getNextStartedActivity().getComponent().getClassName());
        assertNull(launcher.getNextStartedActivity());

        MainActivityLauncher again = Robolectric.buildActivity(MainActivityLauncher.class).setup().get();
        assertEquals(TutorialActivity.class.getName(),
                shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void profileTabShowsTheAccountSummary() {
        MainActivity main = openMain(new Intent());
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.action_view_profile);
        idle();
        ViewPager tabs = main.findViewById(R.id.healthzone_main_tab_content);
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu).getVisibility());

        View profile = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) {
                profile = fragment.getView();
            }
        }
        String shown = texts(profile).toString();
        assertTrue(shown, shown.contains("Ada Lovelace"));
        assertTrue(shown, shown.contains("SN-4242"));
        assertTrue(shown, shown.contains("7:00"));
        assertTrue(shown, shown.contains("Eson"));
    }

    @Test
    public void signOutFromTheDrawerReturnsToLanding() throws InterruptedException {
        MainActivity main = openMain(new Intent());
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.action_view_profile);
        idle();
        // The drawer opens from the menu button, which the profile tab shows.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(main.findViewById(R.id.drawer_content)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu).getVisibility());
        main.findViewById(R.id.menu).performClick();
        idle();

        main.findViewById(R.id.action_sign_out).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(main.isFinishing());
        assertEquals(LandingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(graph.registrationEventStream().read().isPresent());
        assertFalse(graph.sessionRecordRepository().read().isPresent());
        // The local store is emptied off the main thread.
        DailyMetricStore nights = new DailyMetricStore(graph.configStore());
        for (int i = 0; i < 50 && !nights.load().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(nights.load().isEmpty());
    }
}
