/*
 * Contract for a fetch-then-activate remote config source, plus boolean flag lookup by key name.
 */
package com.albenix.sleepstyle.config

import com.google.android.gms.tasks.Task

interface RemoteConfiguration {
    fun activate() : Task<Boolean>
    fun isFlagEnabled(featureFlag: String): Boolean
    fun fetch() : Task<Void>
    fun isActivated() : Boolean
}
