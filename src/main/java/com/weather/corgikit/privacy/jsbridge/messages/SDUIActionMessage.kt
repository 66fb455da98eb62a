/*
 * Inbound bridge message with a caller-supplied type string and a required action payload.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SDUIActionMessage(
    type: String,
    val payload: SDUIActionMessagePayload
) : InboundMessage(
    type = type
)
