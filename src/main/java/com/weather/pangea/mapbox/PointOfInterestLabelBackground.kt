/*
 * Label background choices, each paired with a lowercase styleValue string.
 */
package com.weather.pangea.mapbox

public enum class PointOfInterestLabelBackground(internal val styleValue: String) {
    CIRCLE("circle"),

    NONE("none"),
}
