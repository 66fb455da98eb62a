/*
 * Date and alert checks for travel flights: whether a flight date falls inside the seven-day
 * forecast window, whether a flight still counts as current, how a flight's date-time is built
 * from its model and airport zone, and whether a severe alert covers the flight's hour.
 * getFlightDateTime calls getCurrentDateTimeAtAirport for date-only flights; the other checks
 * stand alone.
 */
package com.weather.corgikit.sdui.rendernodes.travel.shared

import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.FlightDestinationModel
import com.weather.corgikit.sdui.rendernodes.travel.data.zonedDateTime
import com.weather.util.datetime.DateISO8601
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

private const val FORECAST_WINDOW_DAYS = 7

/**
 * Null and empty receivers both fall back to secondOption.
 */
fun String?.takeElse(secondOption: String): String {
    return if (!this.isNullOrEmpty()) this else secondOption
}

fun isDateWithinForecastWindow(timeZoneId: ZoneId, flightDateTime: ZonedDateTime): Boolean {
    val currentDateTime = ZonedDateTime.now(timeZoneId)
    val numberOfDays = ChronoUnit.DAYS.between(
        currentDateTime.toLocalDate(),
        flightDateTime.toLocalDate(),
    )
    // The range 0..<8 keeps day differences 0 through 7, so a flight today or 7 days ahead passes,
    // and a flight 8 days ahead or on any past date fails; the flight's date is read in its own
    // zone and today's date in timeZoneId.
    val withinForecastWindow = numberOfDays in 0..<FORECAST_WINDOW_DAYS + 1
    return withinForecastWindow
}

/**
 * True when the flight is at the current instant, or started less than an hour ago (a 10:00 flight
 * at 10:59 passes because 11:00 is after 10:59, but fails at 11:00), or is date-only and shares
 * the current day of year.
 */
fun isCurrentOrFutureFlight(
    flightDateTime: ZonedDateTime?,
    flightTime: Time?,
    currentDateTime: ZonedDateTime,
): Boolean {
    // flight Time is null when only date is known
    return flightDateTime != null && (
        flightDateTime.isEqual(
            currentDateTime,
        ) || flightDateTime.plusHours(1).isAfter(currentDateTime) || (
            flightTime == null && flightDateTime.dayOfYear == currentDateTime.dayOfYear
            )
        )
}

fun getFlightDateTime(flightData: FlightDestinationModel?): ZonedDateTime? {
    if (flightData == null) {
        return null
    }
    if (flightData.time == null) {
        // Without an airport timezone the hour falls back to 0.
        val currentDateTime = getCurrentDateTimeAtAirport(flightData.airport)
        // When only the date is known, the current hour at the airport is used.
        return flightData.zonedDateTime()
            ?.withHour(currentDateTime?.hour ?: 0)
    }
    return flightData.zonedDateTime()
}

fun getCurrentDateTimeAtAirport(airport: AirportModel?): ZonedDateTime? {
    if (airport?.timezone == null) {
        return null
    }
    return ZonedDateTime.now(ZoneId.of(airport.timezone))
}

fun airportHasAlert(
    currentDateTime: ZonedDateTime,
    flightDateTime: ZonedDateTime,
    flightHour: Int,
    severityCode: Int?,
    effectiveDate: DateISO8601?,
    expirationDate: DateISO8601?,
): Boolean {
    // Only severity codes 1 and 2 count; any other code or null makes the result false.
    val severe = severityCode == 1 || severityCode == 2

    // check alert overlap
    return if (effectiveDate != null && expirationDate != null) {
        val effectiveAlert = effectiveDate.date
        val expireAlert = expirationDate.date
        // The flight's hour start is tested against an alert window inclusive at both ends, so
        // flightHour 14 gives 14:00:00, which matches an alert effective at 14:00; withHour throws
        // if flightHour is outside 0..23.
        val hourStart = flightDateTime
            .withHour(flightHour)
            .withMinute(0)
            .withSecond(0)
            .withNano(0)
        severe && (
            (hourStart.isEqual(effectiveAlert) || hourStart.isAfter(effectiveAlert)) &&
                (hourStart.isEqual(expireAlert) || hourStart.isBefore(expireAlert))
            )
    } else if (effectiveDate == null && expirationDate != null) {
        val expireAlert = expirationDate.date
        val hourStart = flightDateTime
            .withHour(flightHour)
            .withMinute(0)
            .withSecond(0)
            .withNano(0)
        // With no effective date the alert is taken as already active, so the flight hour must not
        // have ended yet and must start no later than the expiration.
        severe && (
            hourStart.plusHours(1).isAfter(currentDateTime) &&
                (hourStart.isEqual(expireAlert) || hourStart.isBefore(expireAlert))
            )
    } else { // no expiration date
        false
    }
}
