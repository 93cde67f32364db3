/*
 * Stores the last sync start as JSON under the SYNC_INFO key, in front of an in-memory cache. Both
 * methods are synchronized, so the cache and the stored value change under one lock.
 */
package com.albenix.sleepstyle.injection.syncinfo;

import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.prefs.storage.KeyValueStore;
import com.google.common.base.Optional;

public class SyncInfoRepository implements ValueStore<SyncStart> {
  private final KeyValueStore prefs;
  private final SyncInfoJsonConverter converter;
  private SyncStart cached;

  public SyncInfoRepository(KeyValueStore prefs,
                            SyncInfoJsonConverter converter) {
    this.prefs = prefs;
    this.converter = converter;
  }

  @Override
  public synchronized Optional<SyncStart> read() {
    // After the first read the store is not consulted again, so later changes made to the key by
    // other code are not seen.
    if (cached != null) {
      return Optional.of(cached);
    }

    String startInfoJson = prefs.get("SYNC_INFO");
    if (startInfoJson == null) {
      // A missing key yields a default that is cached but not written back.
      cached = SyncStart.createDefault();
    } else {
      // convert throws IllegalArgumentException on bad JSON, and the cache then stays empty, so
      // the next read tries again.
      cached = converter.convert(startInfoJson);
    }

    return Optional.of(cached);
  }

  @Override
  public synchronized void write(SyncStart data) {
    SyncStart value = data;
    // Writing null stores and caches the default instead.
    if (value == null) {
      value = SyncStart.createDefault();
    }
    cached = value;

    prefs.put("SYNC_INFO", converter.toJson(value));
  }
}
