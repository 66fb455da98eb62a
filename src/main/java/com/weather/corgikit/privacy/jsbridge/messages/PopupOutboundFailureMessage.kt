/*
 * Declares the POP_UP_FAILURE outbound message, carrying an optional payload that defaults to
 * null.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupOutboundFailureMessage(
    val payload: PopupOutboundMessagePayload? = null
) : OutboundMessage("POP_UP_FAILURE")
