/*
 * Enumerates four travel views: trip, airport, and editing each.
 */
package com.weather.corgikit.sdui.rendernodes.travel

enum class TravelType{
    TRIP,
    AIRPORT,
    EDITAIRPORT,
    EDITTRIP
}
