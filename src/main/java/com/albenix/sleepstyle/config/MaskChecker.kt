/*
 * Contract for asking whether a named mask is enabled.
 */
package com.albenix.sleepstyle.config

interface MaskChecker {
    fun isMaskEnabled(maskName : String) : Boolean
}
