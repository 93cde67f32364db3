/*
 * Records the current time as the start of a sync by writing a new SyncStart through the injected
 * writer, then logs a debug line.
 */
package com.albenix.sleepstyle.injection.syncinfo;

import android.util.Log;

import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.prefs.ValueWriter;

import org.joda.time.DateTime;

public class SyncInfoUpdater {
  private final ValueWriter<SyncStart> syncInfoStore;

  public SyncInfoUpdater(ValueWriter<SyncStart> syncInfoStore) {
    this.syncInfoStore = syncInfoStore;
  }

  public void updateSyncInfo() {
    // The time is taken in the default zone, and the converter prints it in UTC.
    DateTime startedAt = DateTime.now();
    SyncStart startInfo = new SyncStart(startedAt);
    syncInfoStore.write(startInfo);
    Log.d("SyncInfoUpdateService", "Updated the synced information");
  }
}
