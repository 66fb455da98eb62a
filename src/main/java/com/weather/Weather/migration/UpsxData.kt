/*
 * Models the migration payload. Every property has a default, so a payload with missing keys can
 * still be built, and demographics and endpointId are read from differently named JSON keys.
 */
package com.weather.Weather.migration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsxData(val consents: List<UpsxConsent> = emptyList(),
                    val preferences: UpsxPreferences = UpsxPreferences(),
                    @Json(name = "upsxDemographicData")
                    val demographics: UpsxDemographics? = UpsxDemographics(),
                    @Json(name = "uuid")
                    val endpointId: String? = null)
