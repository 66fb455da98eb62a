/*
 * Defines the outbound message sent with the DRIVE_TO_VIEW_SUCCESS type and a payload.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriveToViewOutboundSuccessMessage(val payload: DriveToViewOutboundMessagePayload) : OutboundMessage("DRIVE_TO_VIEW_SUCCESS")
