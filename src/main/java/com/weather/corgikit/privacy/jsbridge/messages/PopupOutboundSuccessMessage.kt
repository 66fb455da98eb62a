/*
 * Outbound bridge message typed POP_UP_SUCCESS, carrying an optional payload that defaults to
 * null.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupOutboundSuccessMessage(
    val payload: PopupOutboundMessagePayload? = null
) : OutboundMessage(
    type = "POP_UP_SUCCESS"
)
