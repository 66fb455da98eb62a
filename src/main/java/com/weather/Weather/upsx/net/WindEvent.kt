/*
 * Holds wind state as serializable whole-number speeds and converts it back to a Wind with float
 * speeds.
 */
package com.weather.Weather.upsx.net

import java.io.Serializable

/**
 * Serializable replica of [Wind]
 */
data class WindEvent(
        val isActive: Boolean,
        val maxSpeed: Int,
        val minSpeed: Int) : Serializable {
    fun toWind(): Wind {
        // Speeds widen from Int to Float, so a maxSpeed of 12 is passed as 12.0f.
        return Wind(isActive, maxSpeed.toFloat(), minSpeed.toFloat())
    }
}
