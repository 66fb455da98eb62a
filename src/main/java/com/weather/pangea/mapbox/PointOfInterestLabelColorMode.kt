/*
 * Label color modes, each paired with a lowercase styleValue string.
 */
package com.weather.pangea.mapbox

public enum class PointOfInterestLabelColorMode(internal val styleValue: String) {
    DEFAULT("default"),

    SINGLE("single"),
}
