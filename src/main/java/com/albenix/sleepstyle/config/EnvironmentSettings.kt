/*
 * Contract for environment values that EnvironmentConfig reads from remote config.
 */
package com.albenix.sleepstyle.config

interface EnvironmentSettings {
    fun isProductionEnvironment() : Boolean
    fun getTermsConditionsUri() : String
    fun getApiBaseUri() : String
}
