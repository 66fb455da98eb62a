/*
 * Two-value enum, PLACE or AIRPORT, classifying a travel place's icon.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.model

enum class TravelPlaceIconKind {
    PLACE,
    AIRPORT,
}
