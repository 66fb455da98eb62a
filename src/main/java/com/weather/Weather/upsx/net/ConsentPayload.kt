/*
 * Holds one consent decision under capitalised JSON keys; endpointId is the only optional field,
 * and a default Gson instance omits it when null.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class ConsentPayload(

    @SerializedName("Consent")
    val doesConsent: Boolean,

    @SerializedName("ConsentDateTime")
    val consentDateTime: String,

    @SerializedName("Purpose")
    val purpose: String,

    @SerializedName("EndpointID")
    val endpointId: String? = null,

    @SerializedName("SetByUser")
    val setByUser: Boolean
)
