package com.albenix.sleepstyle.relay.sync;

import com.albenix.sleepstyle.constants.MinDate;
import com.albenix.sleepstyle.data.sync.SyncedRange;

import org.joda.time.DateTime;

public class RelayRangeApplier {

    /**
     * Only widens previousRange, in place. The start moves earlier or is set when unset, and the
     * end moves to the run's end when the range is unset or once a chunk joins it. The chunks walk
     * back from the run's end and the chain stops at a failed one, so the run is then loaded whole.
     */
    public void applyRange(RelayWindow chunk, SyncedRange previousRange) {
        DateTime existingStart = previousRange.getStart();
        DateTime existingEnd = previousRange.getEnd();
        DateTime alignedChunkStart = chunk.getAlignedChunkStart();
        DateTime runEnd = chunk.getRangeEnd();

        if (existingStart.isEqual(MinDate.minDate) || alignedChunkStart.isBefore(existingStart)) {
            previousRange.setStart(alignedChunkStart);
        }

        if (runEnd.isAfter(existingEnd)
                && (existingStart.isEqual(MinDate.minDate) || !alignedChunkStart.isAfter(existingEnd))) {
            previousRange.setEnd(runEnd);
        }
    }

}
