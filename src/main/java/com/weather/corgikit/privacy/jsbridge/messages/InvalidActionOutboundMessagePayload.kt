/*
 * Holds an optional text message describing why an action was invalid.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvalidActionOutboundMessagePayload(val message: String?)
