/*
 * Holds the display and lookup values for one trip entry in an immutable data class, so items with
 * equal fields compare as equal and can be copied with changes.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclist

import com.weather.corgikit.sdui.rendernodes.travel.shared.FlightRisk

data class TripUiItem(
    val iconId: Int,
    val title: String?,
    val subTitle: String,
    val iataCodes: List<String>,
    val isOneWay: Boolean,
    val tripDates: String?,
    val countDown: String?,
    val airportRisk: FlightRisk?,
    val id: Long,
    val placeId: String,
    val geoCode: String,
    val icaoCode: String,
    val city: String,
    val adminDistrictCode:String,
    val soonestLeg: String,
)
