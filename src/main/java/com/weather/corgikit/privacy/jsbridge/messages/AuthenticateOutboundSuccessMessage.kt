/*
 * Wraps an outbound payload and passes "AUTHENTICATE_SUCCESS" to the OutboundMessage constructor.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticateOutboundSuccessMessage(
    val payload: AuthenticateOutboundMessagePayload,
) : OutboundMessage("AUTHENTICATE_SUCCESS")
