/*
 * Outbound consent payload: formField is required, while value, type and message default to null
 * when omitted.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetConsentOutboundMessagePayload(
    val formField: String,
    val value: Boolean? = null,
    val type: String? = null,
    val message: String? = null
)
