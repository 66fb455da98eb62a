/*
 * Holds one consent record; its key joins endpointId and purpose, and hasChanges tests new flags
 * against it.
 */
package com.weather.Weather.ups

data class UpsxConsent(
    val doesConsent: Boolean,
    val consentDateTime: String,
    val endpointId: String?,
    val setByUser: Boolean,
    val purpose: String) {

    fun getConsentKey() = endpointId + purpose

    fun hasChanges(purpose: String, doesConsent: Boolean, setByUser: Boolean): Boolean {
        return  (this.purpose == purpose && (this.doesConsent != doesConsent || this.setByUser != setByUser)
        )
    }

    fun hasChanges(doesConsent: Boolean, setByUser: Boolean): Boolean {
        // Only doesConsent counts here, so a differing setByUser alone returns false.
        return (this.doesConsent != doesConsent)
    }
}
