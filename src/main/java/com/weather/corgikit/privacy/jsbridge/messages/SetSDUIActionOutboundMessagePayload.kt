/*
 * Payload with one optional message string that defaults to null when absent.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetSDUIActionOutboundMessagePayload(
    val message: String? = null
)
