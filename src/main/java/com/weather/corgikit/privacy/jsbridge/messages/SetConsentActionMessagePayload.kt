/*
 * Inbound consent payload naming a form field and the boolean to set on it; both properties are
 * required.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetConsentActionMessagePayload(
    val formField: String,
    val value: Boolean,
)
