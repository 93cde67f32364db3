package com.albenix.sleepstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app graph that SleepStyleApp builds at start. */
@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.api_base_uri");
    }

    @Test
    public void sessionStoreIsSharedAndRetrofitFollowsRemoteConfig() {
        AppComponent graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());

        assertSame(graph.sessionRecordStore(), graph.sessionRecordRepository());
        graph.sessionRecordStore().write(new SessionBundle(
                new SessionInfo("u-1", "Ada", "Lovelace", new LocalDate(1980, 2, 3), "ada@example.com", "GB", false, true),
                new DeviceRecord(new DeviceInfo("SLEEPSTYLE", "1", "SN-42", "M1", "2.0"), new LocalDate(2024, 5, 1)),
                null));
        SessionBundle read = graph.sessionRecordRepository().read().get();
        assertEquals("ada@example.com", read.getSession().getNote());
        assertEquals("SN-42", read.getDeviceRecord().get().getDeviceInfo().getSerial());
        assertEquals(new LocalDate(2024, 5, 1), read.getDeviceRecord().get().getDate());

        System.setProperty("remoteconfig.api_base_uri", "http://127.0.0.1:18080/");
        assertEquals("http://127.0.0.1:18080/", graph.serviceLocator().baseUrl().toString());
    }
}
