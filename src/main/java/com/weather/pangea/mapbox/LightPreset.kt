/*
 * Each light preset carries the string value passed to the style.
 */
package com.weather.pangea.mapbox

public enum class LightPreset(internal val styleValue: String) {
    CUSTOM(""),
    DUSK("dusk"),
    DAWN("dawn"),
    DAY("day"),
    NIGHT("night")
}
