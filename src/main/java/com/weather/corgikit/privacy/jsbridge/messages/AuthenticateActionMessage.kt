/*
 * Inbound message asking for authentication, carrying its type and payload.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticateActionMessage(
    type: String,
    val payload: AuthenticateActionMessagePayload
) : InboundMessage(type)
