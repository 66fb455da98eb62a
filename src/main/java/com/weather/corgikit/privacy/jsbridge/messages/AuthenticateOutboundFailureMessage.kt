/*
 * Wraps an outbound payload and passes "AUTHENTICATE_FAILURE" to the OutboundMessage constructor.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticateOutboundFailureMessage(
    val payload: AuthenticateOutboundMessagePayload,
) : OutboundMessage("AUTHENTICATE_FAILURE")
