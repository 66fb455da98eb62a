package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * value is required. message may be null.
 */
@JsonClass(generateAdapter = true)
data class ActionExecutionOutboundMessagePayload(
    val value: String,
    val message: String?
)
