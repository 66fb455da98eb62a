/*
 * Immutable bundle of one widget's fetch inputs: id, place, coordinates, geocode, units, language,
 * current-location flag and API key.
 */
package com.weather.Weather.widgets.repository

internal data class WidgetRequest(
    val widgetId: Int,
    val city: String?,
    val placeId: String?,
    val lat: Double,
    val lng: Double,
    val geocode: String,
    val units: String,
    val language: String,
    val isCurrent: Boolean,
    val apiKey: String
)
