/*
 * Immutable holder for a single preload string, empty by default.
 */
package com.weather.Weather.app

data class PreloadConfig(
    val preloadString: String = ""
)
