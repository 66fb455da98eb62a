/*
 * Lists two fueling station modes, each paired with a lowercase style value string.
 */
package com.weather.pangea.mapbox

enum class FuelingStationMode(internal val styleValue: String) {
    FUEL("fuel"),
    ELECTRIC("electric")
}
