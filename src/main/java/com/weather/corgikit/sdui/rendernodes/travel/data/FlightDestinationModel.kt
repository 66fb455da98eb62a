/*
 * Flight destination tied to an AirportModel, with an id defaulting to 0 and optional date-time,
 * time and journey date; Moshi generates its adapter.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time

@JsonClass(generateAdapter = true)
public data class FlightDestinationModel(
    val id: Long = 0L,
    val dateTime: Long?,
    val time: Time?,
    val airport: AirportModel,
    val journeyDate: Long?
)
