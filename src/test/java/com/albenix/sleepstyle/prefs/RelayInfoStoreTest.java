package com.albenix.sleepstyle.prefs;

import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.albenix.sleepstyle.constants.MinDate;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SyncedRange;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The relays' progress, kept per relay in the preferences through RelayModule's readers and writers. */
@RunWith(RobolectricTestRunner.class)
public class RelayInfoStoreTest {

    @Test
    public void eachRelayKeepsItsOwnRangeAndStartsOverWithoutOne() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        RelayModule module = new RelayModule();
        DateTime start = new DateTime(2024, 5, 1, 12, 0, DateTimeZone.forOffsetHours(2));
        DateTime end = new DateTime(2024, 5, 8, 12, 0, DateTimeZone.UTC);

        SummaryRelayWriterFactory.create(module, () -> preferences).get()
                .write(new RelayInfo(new SyncedRange(start, end)));
        SyncedRange summary = SummaryRelayReaderFactory.create(module, () -> preferences).get().read().get().getSyncedRange();
        assertTrue(start.isEqual(summary.getStart()));
        assertTrue(end.isEqual(summary.getEnd()));

        // the detailed relay has its own key, and what can't be read there counts as nothing synced yet
        SyncedRange detailed = DetailedRelayReaderFactory.create(module, () -> preferences).get().read().get().getSyncedRange();
        assertTrue(MinDate.minDate.isEqual(detailed.getStart()));
        preferences.edit().putString("EXTRA_DETAILED_RELAY_INFO", "{").commit();
        detailed = DetailedRelayReaderFactory.create(module, () -> preferences).get().read().get().getSyncedRange();
        assertTrue(MinDate.minDate.isEqual(detailed.getEnd()));
    }
}
