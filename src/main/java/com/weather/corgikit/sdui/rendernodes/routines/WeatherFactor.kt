package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

/**
 * Represents a weather factor with name, impact level, and optional icon.
 *
 * @property name Factor name
 * @property impact Impact level
 * @property iconName Optional icon identifier for the factor
 */
@JsonClass(generateAdapter = true)
data class WeatherFactor(
    val name: String,
    val impact: String,
    val iconName: String? = null
)
