package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * The payload of a set-user-identity-email message: the email to record for the user.
 */
@JsonClass(generateAdapter = true)
data class SetUserIdentityEmailMessagePayload(
    val email: String,
)
