/*
 * Outbound bridge message typed SDUI_ACTION_SUCCESS that always carries a non-null
 * SetSDUIActionOutboundMessagePayload.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SDUIActionOutboundSuccessMessage(
    val payload: SetSDUIActionOutboundMessagePayload
) : OutboundMessage(
    type = "SDUI_ACTION_SUCCESS"
)
