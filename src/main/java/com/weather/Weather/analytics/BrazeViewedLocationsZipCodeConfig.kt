/*
 * Holds the previous location's zip code, empty by default.
 */
package com.weather.Weather.analytics

data class BrazeViewedLocationsZipCodeConfig(
        val zipCodePreviousLocation: String = ""
)
