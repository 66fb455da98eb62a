@file:JvmName("TravelFlightCandidateKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.LocalDate
import java.time.ZoneId

/**
 * True when the departure's scheduled instant, in the departure airport's own zone, falls on [date];
 * also true when that can't be checked.
 */
fun TravelFlightCandidate.departsOn(date: LocalDate): Boolean {
    val scheduled = departure.scheduled ?: return true // no instant to verify - keep it
    val tz = departure.timeZoneId ?: return true
    // An invalid zone id keeps the candidate rather than throwing.
    val zone = runCatching { ZoneId.of(tz) }.getOrNull() ?: return true
    // This is the local date, not UTC: 23:30Z at UTC+2 is the next day.
    return scheduled.atZone(zone).toLocalDate() == date
}
