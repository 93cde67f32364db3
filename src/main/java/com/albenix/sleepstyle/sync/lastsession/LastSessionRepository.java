/*
 * Keeps one LastSession in preference storage as serializer text under the single key
 * LAST_SESSION. read and write are synchronized on the repository, so one instance never
 * interleaves a read with a write.
 */
package com.albenix.sleepstyle.sync.lastsession;

import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.prefs.storage.PreferenceStorage;
import com.google.common.base.Optional;

public class LastSessionRepository implements ValueStore<LastSession> {

    private final PreferenceStorage storage;
    private final LastSessionSerializer serializer;

    public LastSessionRepository(PreferenceStorage storage, LastSessionSerializer serializer) {
        this.storage = storage;
        this.serializer = serializer;
    }

    @Override
    public synchronized Optional<LastSession> read() {
        String serial = storage.getString("LAST_SESSION");
        // If nothing is stored, this returns Optional.absent() without calling the serializer. Stored
        // text that cannot be parsed throws from deserialize.
        if(serial == null) return Optional.absent();
        return Optional.fromNullable(serializer.deserialize(serial));
    }

    @Override
    public synchronized void write(LastSession value) {
        // A null value throws NullPointerException inside serialize, before anything reaches
        // storage.
        String serial = serializer.serialize(value);
        storage.putString("LAST_SESSION", serial);
    }
}
