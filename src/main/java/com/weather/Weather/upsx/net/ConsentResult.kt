/*
 * Holds a consent record as Gson reads it with camelCase keys, adding a consentID and requiring an
 * endpointID that ConsentPayload leaves optional.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class ConsentResult(

    @SerializedName("consent")
    val doesConsent: Boolean,

    @SerializedName("consentDateTime")
    val consentDateTime: String,

    @SerializedName("consentID")
    val consentId: String,

    @SerializedName("endpointID")
    val endpointId: String,

    @SerializedName("setByUser")
    val setByUser: Boolean,

    @SerializedName("purpose")
    val purpose: String
)
