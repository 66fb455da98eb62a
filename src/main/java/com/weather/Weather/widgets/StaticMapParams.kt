/*
 * Holds the inputs for a static map URL; size comes from the ViewPort, and language is read from
 * the default locale at each access.
 */
package com.weather.Weather.widgets

import java.util.Locale

class StaticMapParams(
    val key: String,
    val lat: Double,
    val lng: Double,
    val viewport: ViewPort,
    val lod: Int,
    val product: String? = null,
    val timeSlice: Long? = null,
    val forecastTimeSlice: Long? = null,
    val combinedTimeSlice: String? = null,
) {
    val language: String get() {
        val locale = Locale.getDefault()
        // A country setting of IN sends "in", whatever the locale's language.
        return if (locale.country == "IN") {
            "in"
        } else {
            locale.language
        }
    }
    val width: Int get() = viewport.width
    val height: Int get() = viewport.height
}
