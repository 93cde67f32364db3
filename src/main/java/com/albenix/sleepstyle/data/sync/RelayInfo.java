/*
 * Wraps the SyncedRange that ResponseMapper.toRelayInfo reads from a relay response; createDefault
 * gives a range whose start and end are both MinDate.minDate.
 */
package com.albenix.sleepstyle.data.sync;

public class RelayInfo {
    private final SyncedRange syncedRange;

    public RelayInfo(SyncedRange syncedRange) {
        this.syncedRange = syncedRange;
    }

    public static RelayInfo createDefault() {
        return new RelayInfo(SyncedRange.createDefault());
    }

    public SyncedRange getSyncedRange() {
        return syncedRange;
    }

    @Override
    public String toString() {
        return "RelayInfo{" +
                "syncedRange=" + syncedRange +
                '}';
    }

}
