package com.weather.privacy

/**
 * A purpose of data use of the current privacy regime (e.g. "advertising-apps",
 * "location-apps", "sale-apps-1"), by its id.
 */
data class Purpose(val id: String)
