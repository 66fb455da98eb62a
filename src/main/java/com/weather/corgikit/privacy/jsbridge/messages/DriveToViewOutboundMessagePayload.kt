/*
 * Outbound payload: required destination, with purposeId and untyped value defaulting to null.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriveToViewOutboundMessagePayload(
    val destination: String,
    val purposeId: String? = null,
    val value: Any? = null
)
