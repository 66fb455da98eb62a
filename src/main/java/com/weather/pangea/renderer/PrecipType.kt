/*
 * Maps each precipitation category to the integer code that probe results are compared against.
 */
package com.weather.pangea.renderer

enum class PrecipType(val type: Int) {
    HAIL(1),
    RAIN(2),
    MIXTURE(4),
    ICE(8),
    SNOW(32),
}
