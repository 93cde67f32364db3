/*
 * Maps a mask name to the flag key mask_enable_<name>, for example mask_enable_x, and asks
 * RemoteConfiguration for that flag.
 */
package com.albenix.sleepstyle.config

class RemoteMaskChecker(private val configuration: RemoteConfiguration) : MaskChecker {

    override fun isMaskEnabled(maskName: String): Boolean {
        val featureFlag = "mask_enable_$maskName"
        return configuration.isFlagEnabled(featureFlag)
    }
}
