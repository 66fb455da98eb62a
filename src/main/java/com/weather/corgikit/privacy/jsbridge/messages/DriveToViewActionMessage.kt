/*
 * Inbound bridge message carrying a type string and a navigation payload.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DriveToViewActionMessage(
    type: String,
    val payload: DriveToViewActionMessagePayload
) : InboundMessage(type)
