package com.weather.privacy.jsbridge.io

/**
 * A message from the privacy web page to the app, read with Gson (see deserialize): its type and
 * the action's payload. Absent keys stay null, as in [InboundPayload].
 */
data class InboundMessage(
    val type: String? = null,
    val payload: InboundPayload? = null,
)
