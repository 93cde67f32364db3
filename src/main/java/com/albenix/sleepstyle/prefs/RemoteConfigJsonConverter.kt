/*
 * Converts RemoteConfig to a flat JSON string and back, for storage by RemoteConfigRepository.
 * Each property has one key constant that both directions use, so a stored string only round-trips
 * while keys and property types still match. Both directions turn JSONException into
 * IllegalStateException, while a null argument fails earlier with a NullPointerException from the
 * !! operator.
 */
package com.albenix.sleepstyle.prefs

import org.json.JSONException
import org.json.JSONObject

class RemoteConfigJsonConverter {

    /**
     * Key names are part of the stored format: renaming one makes deserialize throw on strings
     * already saved under the old name.
     */
    private val baseUriKey = "BASE_URI"
    private val versionKey = "VERSION"
    private val termsConditionsUrlKey = "TERMS_CONDITIONS_URL"
    private val isOnProductionKey= "IS_ON_PRODUCTION"
    private val authorizationHeaderKeyKey = "AUTHORIZATION_HEADER_KEY"
    private val patientKnowledgeHeaderKeyKey = "PATIENT_KNOWLEDGE_HEADER_KEY"
    private val clientIdHeaderKeyKey = "CLIENT_ID_HEADER_KEY"
    private val clientIdKey = "CLIENT_ID"
    private val receiveMarketingEmailKey = "RECEIVE_MARKETING_EMAIL"
    private val requireActivationCodeKey = "REQUIRE_ACTIVATION_CODE"
    private val surnameFirstKey = "SURNAME_FIRST"
    private val btFastSyncKey = "BT_FAST_SYNC"
    private val btSyncSizeDaysKey = "BT_SYNC_SIZE_DAYS"
    private val blackListModelsKey = "BLACK_LIST_MODELS"
    private val companionDeviceScanTimeoutKey = "COMPANION_DEVICE_SCAN_TIMEOUT"

    fun serialize(config: RemoteConfig?): String {
        val json = JSONObject()
        try {
            // config!! throws NullPointerException for null input, and the JSONException catch
            // does not handle it.
            json.put(baseUriKey, config!!.baseUri)
            json.put(versionKey, config.version)
            json.put(termsConditionsUrlKey, config.termsConditionsUri)
            json.put(isOnProductionKey, config.production)
            json.put(authorizationHeaderKeyKey, config.authorizationHeaderKey)
            json.put(patientKnowledgeHeaderKeyKey, config.patientKnowledgeHeaderKey)
            json.put(clientIdHeaderKeyKey, config.clientIdHeaderKey)
            json.put(clientIdKey, config.clientId)
            json.put(receiveMarketingEmailKey, config.receiveMarketingEmail)
            json.put(requireActivationCodeKey, config.activationCodeRequired)
            json.put(surnameFirstKey, config.surnameFirst)
            json.put(btFastSyncKey, config.btFastSync)
            // btSyncSizeDays is stored as a JSON int and companionDeviceScanTimeout as a long;
            // deserialize reads them back with getInt and getLong.
            json.put(btSyncSizeDaysKey, config.btSyncSizeDays)
            json.put(blackListModelsKey, config.blackListModels)
            json.put(companionDeviceScanTimeoutKey, config.companionDeviceScanTimeout)
        } catch (e: JSONException) {
            throw IllegalStateException("Unable to serialize RemoteConfig", e)
        }
        return json.toString()
    }

    fun deserialize(json: String?): RemoteConfig {
        try {
            // Every key is read with a strict getter, so one missing key, for example
            // BT_SYNC_SIZE_DAYS, throws JSONException and the whole read fails; org.json
            // getBoolean also accepts the strings "true" and "false".
            val jsonObject = JSONObject(json!!)
            val baseUri = jsonObject.getString(baseUriKey)
            val version = jsonObject.getString(versionKey)
            val termsConditionsUri = jsonObject.getString(termsConditionsUrlKey)
            val isOnProduction = jsonObject.getBoolean(isOnProductionKey)
            val authorizationHeaderKey = jsonObject.getString(authorizationHeaderKeyKey)
            val patientKnowledgeHeaderKey = jsonObject.getString(patientKnowledgeHeaderKeyKey)
            val clientIdHeaderKey = jsonObject.getString(clientIdHeaderKeyKey)
            val clientId = jsonObject.getString(clientIdKey)
            val receiveMarketingEmail = jsonObject.getBoolean(receiveMarketingEmailKey)
            val activationCodeRequired = jsonObject.getBoolean(requireActivationCodeKey)
            val surnameFirst = jsonObject.getBoolean(surnameFirstKey)
            val btFastSync = jsonObject.getBoolean(btFastSyncKey)
            val btSyncSizeDays = jsonObject.getInt(btSyncSizeDaysKey)
            val blackList = jsonObject.getString(blackListModelsKey)
            val companionDeviceScanTimeout = jsonObject.getLong(companionDeviceScanTimeoutKey)
            // Arguments are positional and must follow the RemoteConfig constructor order; four
            // Booleans sit next to each other, so swapping two of them would still compile.
            return RemoteConfig(baseUri,
                    version,
                    termsConditionsUri,
                    isOnProduction,
                    authorizationHeaderKey,
                    patientKnowledgeHeaderKey,
                    clientIdHeaderKey,
                    clientId,
                    receiveMarketingEmail,
                    activationCodeRequired,
                    surnameFirst,
                    btFastSync,
                    btSyncSizeDays,
                    blackList,
                    companionDeviceScanTimeout)
        } catch (e: JSONException) {
            // Also reached when json is not valid JSON at all, because the JSONObject constructor
            // throws JSONException.
            throw IllegalStateException("Unable to deserialize RemoteConfig", e)
        }

    }
}
