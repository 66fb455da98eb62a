package com.weather.dal2.locations

/** Where a saved location comes from: the device position (follow me) or the user's list. */
enum class LocationSource {
    GPS,
    FIXED,
}
