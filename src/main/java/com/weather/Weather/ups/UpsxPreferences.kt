/*
 * Holds locale, unit and saved locations, each optional, with locations defaulting to empty.
 */
package com.weather.Weather.ups

data class UpsxPreferences(
    val locale: String? = null,
    val locations: List<UpsxLocation> = emptyList(),
    val unit: String? = null
)
