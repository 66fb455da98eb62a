package com.weather.corgikit.sdui.rendernodes.travel.viewmodel

import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.travel.TravelType
import com.weather.corgikit.sdui.rendernodes.travel.TripType
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.util.datetime.DateISO8601

/*
* Data class that keeps the state of the Screen*/
data class UI(
    val airportFrom: AirportModel? = null,
    val airportTo: AirportModel? = null,
    val airportLayOvers: List<Pair<AirportModel, Time?>> = emptyList(),
    val airportNickName: String? = "",
    val travelType: TravelType = TravelType.AIRPORT,
    val airportReturnFrom: AirportModel? = null,
    val airportReturnTo: AirportModel? = null,
    val airportLayOversReturn: List<Pair<AirportModel, Time?>> = emptyList(),
    val showReturnFlight: Boolean = false,
    val inputType: TripType? = TripType.OUTBOUND_TRIP,
    val tripName: String? = "",
    val dateSelectedAirport: DateISO8601? = null,
    val dateSelectedOutbound: DateISO8601? = null,
    val dateSelectedReturn: DateISO8601? = null,
    val departsOutbound: Time? = null,
    val arrivesOutbound: Time? = null,
    val departsReturn: Time? = null,
    val arrivesReturn: Time? = null,
    val isComplete: Boolean = false
)
