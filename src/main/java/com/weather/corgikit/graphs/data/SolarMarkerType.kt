/*
 * Distinguishes sunrise from sunset markers with two plain enum entries.
 */
package com.weather.corgikit.graphs.data

enum class SolarMarkerType {
    Sunrise,
    Sunset,
}
