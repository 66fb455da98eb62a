/*
 * Holds consent fields that Gson maps to capitalized JSON keys such as Consent, ConsentDateTime
 * and Purpose.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * Only EndpointID may be omitted, defaulting to null.
 */
data class ConsentUpdatePayload(
    @SerializedName("Consent") val doesConsent: Boolean,
    @SerializedName("ConsentDateTime") val consentDateTime: String,
    @SerializedName("EndpointID") val endpointId: String? = null,
    @SerializedName("SetByUser") val setByUser: Boolean,
    @SerializedName("Purpose") val purpose: String
)
