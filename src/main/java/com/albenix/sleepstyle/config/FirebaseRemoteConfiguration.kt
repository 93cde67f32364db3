/*
 * Wraps a FirebaseRemoteConfig so callers can fetch values, activate them and cache a snapshot
 * through RemoteConfigRepository. Callers run fetch first and then activate, since fetched values
 * stay inactive until activation. Only an activation that changed the active set writes the cache.
 * Flag lookups read the live FirebaseRemoteConfig directly.
 */
package com.albenix.sleepstyle.config

import android.util.Log
import com.albenix.sleepstyle.prefs.RemoteConfig
import com.albenix.sleepstyle.prefs.RemoteConfigRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseRemoteConfiguration(private val firebaseRemoteConfig: FirebaseRemoteConfig,
                                  private val remoteConfigCacheManager : RemoteConfigRepository)
    : RemoteConfiguration
{

    private val tag: String = "FirebaseConfiguration"
    // Set to true by a successful fetch and never reset to false; isActivated reports it.
    private var activated: Boolean = false

    override fun activate() : Task<Boolean> {
        // addOnCompleteListener returns the same Task Firebase created, so callers get that Task
        // back and can attach their own listeners.
        return firebaseRemoteConfig.activate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val updated = task.result!!
                // false means the fetched values were already the active ones, so the cached
                // snapshot is left untouched.
                if (!updated)
                    Log.d(tag, "Fetched Config was already activated")
                else {
                    // Builds a snapshot of the newly active values, one RemoteConfig field per
                    // key, and persists it for later reads through RemoteConfigRepository.
                    Log.d(tag, "Fetched Config was successfully activated")
                    // feature_bt_sync_size_days is read with getLong, which yields Firebase's
                    // default long value when the key is unset or non-numeric.
                    remoteConfigCacheManager.write(RemoteConfig(
                            firebaseRemoteConfig.getString("api_base_uri"),
                            firebaseRemoteConfig.getString("api_version"),
                            firebaseRemoteConfig.getString("terms_conditions_uri"),
                            firebaseRemoteConfig.getBoolean("is_production_environment"),
                            firebaseRemoteConfig.getString("authorization_header_key"),
                            firebaseRemoteConfig.getString("patient_knowledge_header_key"),
                            firebaseRemoteConfig.getString("client_id_header_key"),
                            firebaseRemoteConfig.getString("android_client_id"),
                            firebaseRemoteConfig.getBoolean("feature_receive_marketing_email"),
                            firebaseRemoteConfig.getBoolean("feature_activation_code"),
                            firebaseRemoteConfig.getBoolean("feature_surname_first"),
                            firebaseRemoteConfig.getBoolean("feature_bt_fast_sync"),
                            firebaseRemoteConfig.getLong("feature_bt_sync_size_days").toInt(),
                            firebaseRemoteConfig.getString("model_black_list"),
                            firebaseRemoteConfig.getLong("companion_device_scan_timeout")))
                }

            } else {
                Log.e(tag, "Activate failed")
            }
        }
    }

    // Reads the currently active value; a key that was never set yields Firebase's default
    // boolean, false.
    override fun isFlagEnabled(featureFlag: String): Boolean = firebaseRemoteConfig.getBoolean(featureFlag)

    override fun fetch() : Task<Void> {
        // 2*60*60 = 7200 seconds; Firebase serves a cached fetch younger than this instead of
        // asking the server again.
        val cacheExpiration = 2*60*60L //2 hours
        Log.d(tag, "Cache will expire after $cacheExpiration seconds")

        return firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    activated = true
                    Log.d(tag, "Fetching success: ${task.result}")
                }
                else{
                    Log.e(tag, "Error fetching: ${task.exception?.message}", task.exception)
                }
            }
    }

    override fun isActivated() : Boolean {
        return activated
    }

}
