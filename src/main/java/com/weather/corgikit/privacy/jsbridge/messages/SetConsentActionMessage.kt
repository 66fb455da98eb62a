/*
 * Inbound bridge message with a caller-supplied type and a required consent action payload.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetConsentActionMessage(
    type: String,
    val payload: SetConsentActionMessagePayload
) : InboundMessage(
    type = type
)
