package com.albenix.sleepstyle.relay.sync;

import com.albenix.sleepstyle.constants.MinDate;
import com.albenix.sleepstyle.data.sync.SyncedRange;

import org.joda.time.DateTime;

public class RelayRangeApplier {

    /**
     * Only widens previousRange, in place. The start moves earlier or is set when unset, and the
     * end moves later.
     */
    public void applyRange(RelayWindow chunk, SyncedRange previousRange) {
        DateTime existingStart = previousRange.getStart();
        DateTime existingEnd = previousRange.getEnd();
        DateTime alignedChunkStart = chunk.getAlignedChunkStart();
        DateTime chunkStart = chunk.getChunkStart();

        if (existingStart.isEqual(MinDate.minDate) || alignedChunkStart.isBefore(existingStart)) {
            previousRange.setStart(alignedChunkStart);
        }

        if (chunkStart.isAfter(existingEnd)) {
            previousRange.setEnd(chunkStart);
        }
    }

}
