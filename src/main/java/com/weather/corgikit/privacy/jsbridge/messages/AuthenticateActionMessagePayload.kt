package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * The payload of an authenticate message: the title and description the sign-in prompt shows.
 */
@JsonClass(generateAdapter = true)
data class AuthenticateActionMessagePayload(
    val title: String,
    val description: String,
)
