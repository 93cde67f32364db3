/*
 * Plain holder for one snapshot of activated remote values, built by
 * FirebaseRemoteConfiguration.activate and converted to and from JSON by
 * RemoteConfigJsonConverter; as a non-data class it compares by identity.
 */
package com.albenix.sleepstyle.prefs

class RemoteConfig(
        val baseUri: String,
        val version: String,
        val termsConditionsUri: String,
        val production : Boolean,
        val authorizationHeaderKey: String,
        val patientKnowledgeHeaderKey: String,
        val clientIdHeaderKey: String,
        val clientId: String,
        val receiveMarketingEmail : Boolean,
        val activationCodeRequired : Boolean,
        val surnameFirst : Boolean,
        val btFastSync : Boolean,
        val btSyncSizeDays : Int,
        val blackListModels : String,
        val companionDeviceScanTimeout: Long)
