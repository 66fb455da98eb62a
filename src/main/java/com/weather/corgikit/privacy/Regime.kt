/*
 * Moshi-decoded privacy regime from the regimes endpoint; every field is required.
 */
package com.weather.corgikit.privacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Regime(
    val code: String,
    val description: String,
    val cmsVersion: Int,
    val countryCode: String,
    val name: String
)
