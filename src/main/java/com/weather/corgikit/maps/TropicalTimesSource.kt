package com.weather.corgikit.maps

/**
 * Which part of a tropical storm supplies the displayed times.
 */
enum class TropicalTimesSource {
    /**
     * A `when` over this enum must handle both values.
     */
    Track,
    ProjectedPath,
}
