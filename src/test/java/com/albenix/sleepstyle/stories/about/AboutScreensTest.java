package com.albenix.sleepstyle.stories.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.backend.BackendServer;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.stories.base.NavigatorActivity;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** About, opened by its deep link as the drawer does: the list, its four pages and the demo-mode switch. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        backend.start();
        System.setProperty("remoteconfig.terms_conditions_uri", backend.baseUrl() + "legal/terms.html");
    }

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.terms_conditions_uri");
        backend.stop();
    }

    @Test
    public void aboutListOpensEachOfItsFourPages() {
        NavigatorActivity about = open(new Intent(Intent.ACTION_VIEW, DeepLinks.aboutUri));
        RecyclerView rows = about.findViewById(R.id.list);
        Uri[] pages = {DeepLinks.sleepStyleAboutUri, DeepLinks.termsUri, DeepLinks.acknowledgementsUri,
                DeepLinks.providerOptionsUri};
        int[] titles = {R.string.action_view_sleepstyle, R.string.action_view_terms, R.string.action_view_acks,
                R.string.action_view_provider_options};
        assertEquals(4, rows.getChildCount());

        for (int i = 0; i < 4; i++) {
            TextView row = (TextView) rows.getChildAt(i);
            assertEquals(app.getString(titles[i]), row.getText().toString());
            row.performClick();
            Intent next = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals(pages[i], next.getData());
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
            NavigatorActivity page = open(next);
            if (i == 0 || i == 2) {
                assertTextPage(page, titles[i], i == 0 ? R.string.sleepstyle_about : R.string.acknowledgments);
            } else if (i == 1) {
                WebView web = page.findViewById(R.id.web_view);
                assertEquals(backend.baseUrl() + "legal/terms.html", shadowOf(web).getLastLoadedUrl());
                // a link away from the terms page opens outside the app
                assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/x"));
                assertEquals(Uri.parse("https://example.org/x"), shadowOf(page).getNextStartedActivity().getData());
            } else {
                assertFalse(find(page.findViewById(R.id.content), CompoundButton.class).isChecked());
            }
        }
    }

    @Test
    public void providerOptionsSwitchTurnsDemoModeOnAndOff() {
        DemoModePreferences demoMode = SleepStyleApp.getAppComponent(app).demoModePreferences();
        Intent options = new Intent(Intent.ACTION_VIEW, DeepLinks.providerOptionsUri);
        CompoundButton toggle = find(open(options).findViewById(R.id.content), CompoundButton.class);

        toggle.performClick();
        assertTrue(toggle.isChecked());
        assertTrue(demoMode.isDemoMode());
        toggle.performClick();
        assertFalse(demoMode.isDemoMode());
        assertEquals(Arrays.asList("demo_mode_begin", "demo_mode_end"), demoEvents());

        // opened again while demo mode is on, the switch shows it without logging a change
        demoMode.setDemoMode(true);
        assertTrue(find(open(options).findViewById(R.id.content), CompoundButton.class).isChecked());
        assertTrue(demoMode.isDemoMode());
        assertEquals(Arrays.asList("demo_mode_begin", "demo_mode_end"), demoEvents());
    }

    /** The manifest routes the link to NavigatorActivity, which shows the page. */
    private NavigatorActivity open(Intent intent) {
        assertEquals(NavigatorActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        NavigatorActivity activity = Robolectric.buildActivity(NavigatorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertTextPage(NavigatorActivity page, int title, int text) {
        assertEquals(app.getString(title), ((TextView) page.findViewById(R.id.title)).getText().toString());
        ListView lines = page.findViewById(R.id.list);
        String[] expected = app.getString(text).split("\n");
        assertEquals(expected.length, lines.getAdapter().getCount());
        View first = lines.getAdapter().getView(0, null, lines);
        assertEquals(expected[0], ((TextView) first).getText().toString());
        assertFalse(lines.getAdapter().getView(1, null, lines) instanceof TextView);
    }

    private static List<String> demoEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.type == Log.DEBUG && item.msg.startsWith("event demo_mode")) {
                events.add(item.msg.split(" ")[1]);
            }
        }
        return events;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
