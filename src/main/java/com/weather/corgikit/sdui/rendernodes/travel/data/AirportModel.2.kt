package com.weather.corgikit.sdui.rendernodes.travel.data

import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Falls back to the ICAO code only when the IATA code is empty; a blank one is kept.
 */
public fun AirportModel.iataOrIcaoCode(): String = iataCode.ifEmpty { icaoCode }

public fun AirportModel.currentZonedDateTime(): ZonedDateTime {
    // Without a timezone this uses the device's default zone. An unknown zone ID makes ZoneId.of
    // throw.
    val zoneId = if (timezone == null) ZonedDateTime.now() else ZonedDateTime.now(ZoneId.of(timezone))

    return zoneId
}

public fun AirportModel.trackZonedDateTime(): ZonedDateTime {
    val zoneId = if (timezone == null) ZonedDateTime.now() else ZonedDateTime.now(ZoneId.of(timezone))
    // Date of the tracked day combined with the current time of day in the airport's zone.
    val trackDate = this.trackDate?.date?.let {
        ZonedDateTime.of(it.toLocalDate(), zoneId.toLocalTime(), zoneId.zone)
    } ?: zoneId

    return trackDate
}
