/*
 * Holds one consent record: the choice, its timestamp, purpose, optional endpoint id and user
 * flag.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsxConsent(
    val doesConsent: Boolean,
    val consentDateTime: String,
    val endpointId: String?,
    val setByUser: Boolean,
    val purpose: String
)
