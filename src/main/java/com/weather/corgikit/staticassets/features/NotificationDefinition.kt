/*
 * Describes, through kotlinx.serialization, which countries, languages and location kinds a
 * notification applies to and which page it opens; navigationPageKey chooses among articlePage,
 * tripPage and pageKey.
 */
package com.weather.corgikit.staticassets.features

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs the first four keys by default; the four navigation keys may be absent and then
 * default to null.
 */
@Serializable
data class NotificationDefinition(
    @SerialName("countryCode") val validCountryCodes: List<String>,
    @SerialName("languageCode") val validLanguageCodes: List<String>?,
    @SerialName("gps") val requiresGps: Boolean,
    @SerialName("savedLocation") val availableForSavedLocation: Boolean,
    @SerialName("pageKey") val pageKey: String? = null,
    @SerialName("articlePage") val articlePage: String? = null,
    @SerialName("modal") val modal: Boolean? = null,
    @SerialName("tripPage") val tripPage: String? = null
)
