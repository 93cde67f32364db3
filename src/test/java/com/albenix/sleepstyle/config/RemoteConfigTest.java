package com.albenix.sleepstyle.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.data.prefs.token.TokenProvider;
import com.albenix.sleepstyle.prefs.RemoteConfig;
import com.albenix.sleepstyle.prefs.RemoteConfigJsonConverter;
import com.albenix.sleepstyle.prefs.RemoteConfigRepository;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remote values as the app reads them: fetch, activate, the stored snapshot and the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static final String TERMS = "http://127.0.0.1:18081/legal/terms.html";

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.terms_conditions_uri");
        System.clearProperty("remoteconfig.feature_bt_sync_size_days");
        System.clearProperty("remoteconfig.mask_enable_fp_vitera");
    }

    @Test
    public void activatedValuesReachTheSnapshotAndTheAppsSettings() {
        System.setProperty("remoteconfig.terms_conditions_uri", TERMS);
        System.setProperty("remoteconfig.feature_bt_sync_size_days", "3");
        System.setProperty("remoteconfig.mask_enable_fp_vitera", "false");
        AppComponent graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        RemoteConfiguration remote = graph.remoteConfiguration();

        remote.fetch();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(remote.isActivated());
        Task<Boolean> activation = remote.activate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activation.getResult());

        RemoteConfig snapshot = new RemoteConfigRepository(new TokenProvider(graph.sharedPreferences()),
                new RemoteConfigJsonConverter()).read().get();
        assertEquals(TERMS, snapshot.getTermsConditionsUri());
        assertEquals(3, snapshot.getBtSyncSizeDays());
        assertEquals("v2", snapshot.getVersion());
        assertEquals(30L, snapshot.getCompanionDeviceScanTimeout());
        assertEquals(TERMS, graph.environmentSettings().getTermsConditionsUri());
        assertEquals(3, graph.featureToggles().getBtSyncSizeDays());
        assertFalse(graph.maskChecker().isMaskEnabled("fp_vitera"));
        assertTrue(graph.maskChecker().isMaskEnabled("fp_evora"));

        // fetched again with nothing changed: the activation reports no change
        remote.fetch();
        shadowOf(Looper.getMainLooper()).idle();
        Task<Boolean> again = remote.activate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.getResult());
    }
}
