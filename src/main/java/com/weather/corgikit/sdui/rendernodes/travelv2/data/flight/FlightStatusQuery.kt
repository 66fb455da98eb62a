package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.Instant

/** The leg details used to look up a live flight status. */
public data class FlightStatusQuery(
    val departure: Instant,
    val originIcao: String,
    val destinationIcao: String,
)
