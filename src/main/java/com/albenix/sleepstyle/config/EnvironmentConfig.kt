/*
 * Answers environment queries by reading three keys from
 * ConfigModule.provideFirebaseRemoteConfig() on each call, so results follow whatever values are
 * active at that moment and nothing is cached here.
 */
package com.albenix.sleepstyle.config

import com.albenix.sleepstyle.prefs.RemoteConfigRepository

class EnvironmentConfig(private val configuration : RemoteConfiguration,
                        remoteConfigCacheManager : RemoteConfigRepository) : EnvironmentSettings {

    private fun readApiBaseUri() : String{
        return ConfigModule.provideFirebaseRemoteConfig().getString("api_base_uri")
    }

    /**
     * An unset key reads as Firebase's default boolean, false, so the environment counts as
     * non-production until the key is set.
     */
    private fun readProductionFlag() : Boolean{
        return ConfigModule.provideFirebaseRemoteConfig().getBoolean("is_production_environment")
    }

    private fun readTermsConditionsUri() : String{
        return ConfigModule.provideFirebaseRemoteConfig().getString("terms_conditions_uri")
    }

    override fun isProductionEnvironment() : Boolean {
        return readProductionFlag()
    }

    override fun getTermsConditionsUri() : String {
        return readTermsConditionsUri()
    }

    override fun getApiBaseUri(): String {
        return readApiBaseUri()
    }
}
