/*
 * Answers feature toggle queries by reading keys from ConfigModule.provideFirebaseRemoteConfig()
 * on every call, with no caching, so each answer reflects the values active at that moment. Each
 * public method delegates to one private reader per key. Only the sync-size reader changes the raw
 * value before returning it.
 */
package com.albenix.sleepstyle.config

import com.albenix.sleepstyle.prefs.RemoteConfigRepository

class RemoteFeatureToggles(
        private val configuration : RemoteConfiguration,
        remoteConfigCacheManager : RemoteConfigRepository
) : FeatureToggles {

    private fun readBlackListModels(): String {
        return ConfigModule.provideFirebaseRemoteConfig().getString("model_black_list")
    }

    private fun readFeatureBtFastSync(): Boolean {
        return ConfigModule.provideFirebaseRemoteConfig().getBoolean("feature_bt_fast_sync")
    }

    // Falls back to one day when the remote value is missing or not positive
    private fun readBtSyncSizeDays(): Int {
        // Example: a remote value of 0 or -5 gives 1, and 14 gives 14; the Long is narrowed with
        // toInt before the check.
        return ConfigModule.provideFirebaseRemoteConfig().getLong("feature_bt_sync_size_days").toInt().let{ if (it<=0) 1 else it }
    }

    private fun readFeatureReceiveMarketingEmail(): Boolean {
        return ConfigModule.provideFirebaseRemoteConfig().getBoolean("feature_receive_marketing_email")
    }

    private fun readFeatureActivationCode(): Boolean {
        return ConfigModule.provideFirebaseRemoteConfig().getBoolean("feature_activation_code")
    }

    private fun readFeatureSurnameFirst(): Boolean {
        return ConfigModule.provideFirebaseRemoteConfig().getBoolean("feature_surname_first")
    }

    private fun readCompanionDeviceScanTimeout(): Int {
        // No fallback here: the Long is narrowed with toInt and returned as it is, so an unset key
        // gives Firebase's default long of 0.
        return ConfigModule.provideFirebaseRemoteConfig().getLong("companion_device_scan_timeout").toInt()
    }

    override fun isActivationCodeRequired(): Boolean {
        return readFeatureActivationCode()
    }

    override fun getCompanionDeviceScanTimeout(): Int {
        return readCompanionDeviceScanTimeout()
    }

    override fun isReceiveMarketingEmail(): Boolean = readFeatureReceiveMarketingEmail()

    override fun isBtFastSync(): Boolean = readFeatureBtFastSync()

    override fun getBtSyncSizeDays(): Int = readBtSyncSizeDays()

    override fun isSurnameFirst(): Boolean {
        return readFeatureSurnameFirst()
    }

    override fun getBlackListModels(): String = readBlackListModels()
}
