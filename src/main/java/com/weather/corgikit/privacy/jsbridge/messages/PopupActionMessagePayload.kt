package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * Represents the `payload` property of [PopupActionMessage].
 *
 * This class is defined with the `@JsonClass(generateAdapter = true)` annotation, which instructs
 * Moshi to generate a custom adapter for this class at compile time.
 *
 * @property type The type of the action.
 * @property title The title of the popup.
 * @property description The description of the popup.
 * @property emailHint The hint for the email input field.
 * @property confirmationText The text for the confirmation button.
 * @property cancelText The text for the cancel button.
 */
@JsonClass(generateAdapter = true)
class PopupActionMessagePayload(
    val type: String,
    val title: String?,
    val description: String,
    val emailHint: String?,
    val confirmationText: String?,
    val cancelText: String?,
)
