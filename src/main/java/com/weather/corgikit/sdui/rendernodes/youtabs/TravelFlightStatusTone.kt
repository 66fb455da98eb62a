/*
 * Names the four tones a TravelFlightStatus can carry.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

enum class TravelFlightStatusTone {
    OnTime,
    Late,
    Cancelled,
    Unavailable,
}
