/*
 * Stores one RemoteConfig as JSON under the key REMOTE_CONFIG in AsyncStorage, with reads and
 * writes synchronized on the repository instance.
 */
package com.albenix.sleepstyle.prefs

import com.albenix.sleepstyle.prefs.async.AsyncStorage
import com.google.common.base.Optional

class RemoteConfigRepository constructor(
        private val asyncStorage: AsyncStorage,
        private val remoteConfigConverter: RemoteConfigJsonConverter
) : ValueStore<RemoteConfig> {

    @Synchronized override fun read(): Optional<RemoteConfig> {
        val json = asyncStorage.retrieve("REMOTE_CONFIG")
        if (json != null)
            // A stored string that fails to parse throws IllegalStateException from the converter
            // instead of returning absent.
            return Optional.fromNullable(remoteConfigConverter.deserialize(json))
        return Optional.absent()
    }

    @Synchronized override fun write(remoteConfig: RemoteConfig?) {
        val json = remoteConfigConverter.serialize(remoteConfig)
        asyncStorage.store("REMOTE_CONFIG", json)
    }
}
