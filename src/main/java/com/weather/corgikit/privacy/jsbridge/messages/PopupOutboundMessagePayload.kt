package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * Represents the `payload` property of [PopupOutboundFailureMessage].
 *
 * This class is defined with the `@JsonClass(generateAdapter = true)` annotation, which instructs
 * Moshi to generate a custom adapter for this class at compile time.
 *
 * @property type The type of the action (optional).
 * @property message The message (optional).
 * @property email The email address (optional).
 */
@JsonClass(generateAdapter = true)
data class PopupOutboundMessagePayload(
    val type: String? = null,
    val message: String? = null,
    val email: String? = null,
)
