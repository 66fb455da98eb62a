/*
 * Holds three optional strings, each defaulting to null, carried by authenticate success and
 * failure messages.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticateOutboundMessagePayload(
    val value: String? = null,
    val type: String? = null,
    val message: String? = null,
)
