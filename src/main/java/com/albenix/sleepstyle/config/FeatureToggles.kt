/*
 * Contract for feature switches and tuning values; RemoteFeatureToggles answers each from remote
 * config keys at call time.
 */
package com.albenix.sleepstyle.config

interface FeatureToggles {
    fun isReceiveMarketingEmail(): Boolean
    fun isBtFastSync(): Boolean
    fun getBtSyncSizeDays(): Int
    fun isSurnameFirst() : Boolean
    fun getBlackListModels() : String
    fun getCompanionDeviceScanTimeout() : Int
    fun isActivationCodeRequired() : Boolean
}
