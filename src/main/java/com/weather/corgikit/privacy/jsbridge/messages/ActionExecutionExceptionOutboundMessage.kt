/*
 * Outbound message for a failed action; passes FAILURE to its base, plus a payload.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionExecutionExceptionOutboundMessage(
    val payload: ActionExecutionOutboundMessagePayload
) : OutboundMessage("FAILURE")
