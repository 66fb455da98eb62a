/*
 * Defines the outbound message sent with the INVALID_ACTION_FAILURE type and its payload.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvalidActionOutboundMessage(val payload: InvalidActionOutboundMessagePayload) : OutboundMessage("INVALID_ACTION_FAILURE")
