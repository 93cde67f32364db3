/*
 * Turns a device connection, its session bundle and the stored RelayInfo into the first
 * RelayChunkRequest of a relay run. It derives relayMinStart from the device record's date. It
 * throws RelayException when the last session predates that time or when the synced range already
 * covers it. Otherwise ChunkStartCalculator and RelayStartCalculator supply the window's two
 * bounds.
 */
package com.albenix.sleepstyle.relay.sync;

import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayCutoffs;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class RelayRequestBuilder {
    private final UpToDateChecker upToDateChecker;
    private final ChunkStartCalculator chunkStartCalculator;
    private final RelayStartCalculator startCalculator;
    private final Clock settings;
    /**
     * Both lookback values are copied from FeatureToggles once, in the constructor, so later
     * toggle changes do not reach an existing builder.
     */
    private Boolean hasLookback;
    private int lookbackDays;

    public RelayRequestBuilder(ChunkStartCalculator chunkStartCalculator, RelayStartCalculator startCalculator, UpToDateChecker upToDateChecker, Clock settings, FeatureToggles featureToggles) {
        this.chunkStartCalculator = chunkStartCalculator;
        this.startCalculator = startCalculator;
        this.upToDateChecker = upToDateChecker;
        this.settings = settings;
        this.hasLookback = featureToggles.isBtFastSync();
        this.lookbackDays = featureToggles.getBtSyncSizeDays();
    }

    public RelayChunkRequest buildRequest(SessionBundle sessionBundle, DeviceConnection source, RelayInfo relayInfo) throws RelayException {
        DateTimeZone zone = settings.zone();
        // Guava's Optional.get() throws IllegalStateException when the bundle has no device
        // record, so one must be present.
        LocalDate currentStart = sessionBundle.getDeviceRecord().get().getDate();
        // Lower bound used by both the up-to-date check and ChunkStartCalculator.
        DateTime relayMinStart = DayCutoffs.noonOf(currentStart, settings.zone());

        DateTime lastSessionTime = source.getInfo().lastSessionTime;
        DateTime syncedStart = relayInfo.getSyncedRange().getStart();
        DateTime syncedEnd = relayInfo.getSyncedRange().getEnd();

        if (lastSessionTime.isBefore(relayMinStart)) throw new RelayException("Last session time is before therapy start");
        // Example: with a synced start on or before relayMinStart and a synced end on or after
        // lastSessionTime this throws. If either synced bound still equals MinDate.minDate, it
        // never throws.
        if (upToDateChecker.isUpToDate(syncedStart, syncedEnd, lastSessionTime, relayMinStart)) throw new RelayException("Already up to date");

        DateTime rangeStart = chunkStartCalculator.chooseStart(relayMinStart, syncedStart, syncedEnd);
        // The value from calculateStart becomes the window's end. Example with nothing synced:
        // both bounds equal MinDate.minDate, so chooseStart gives relayMinStart, calculateStart
        // gives lastSessionTime, and the window spans relayMinStart to lastSessionTime.
        DateTime rangeEnd = startCalculator.calculateStart(lastSessionTime, syncedStart, syncedEnd, zone);

        // The first chunk ends at rangeEnd, and each advance moves the chunk earlier until it
        // reaches rangeStart.
        RelayWindow relayWindow = new RelayWindow(rangeStart, rangeEnd, zone, lookbackDays, hasLookback);
        return new RelayChunkRequest(sessionBundle, source, relayWindow);
    }
}
