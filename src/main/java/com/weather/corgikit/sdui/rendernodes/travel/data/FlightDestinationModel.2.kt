/*
 * Converts dateTime to a ZonedDateTime in the airport's timezone, falling back to the no-argument
 * conversion if that throws.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.weather.corgikit.toZonedDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

fun FlightDestinationModel.zonedDateTime(): ZonedDateTime? = try {
    dateTime?.toZonedDateTime(ZoneId.of(airport.timezone))
} catch (_: java.lang.Exception) {
    dateTime?.toZonedDateTime()
}
