package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * The payload of the answer to a set-user-identity-email message: the email that was set.
 */
@JsonClass(generateAdapter = true)
data class SetUserIdentityEmailOutboundMessagePayload(
    val email: String,
)
