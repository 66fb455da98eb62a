package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.FlightPunctuality
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.FlightPunctualityPolicy
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.punctualityDelaySeconds
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelFlightStatusTone
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaStatus
import kotlin.math.abs

private const val SECONDS_PER_MINUTE = 60
private const val MINUTES_PER_HOUR = 60

/**
 * The agenda status chip of a flight leg, or null while the leg is neither in its status window
 * nor departed. Before departure the chip reads the departure ("Departs ..."), after it the
 * arrival ("Arrives ..."). A leg without a status, or whose delay cannot be worked out, reads
 * "Status unavailable"; a cancelled one reads "Cancelled". Otherwise [policy] classifies the delay:
 * on time, late or early by the delay's minutes. With [delayHours] a delay of an hour or more is
 * given in hours (and minutes); without it, late delays stay in minutes.
 */
internal fun tripAgendaStatus(
    status: TravelFlightStatus?,
    inWindow: Boolean,
    departed: Boolean,
    policy: FlightPunctualityPolicy,
    delayHours: Boolean,
): TripAgendaStatus? {
    if (!inWindow && !departed) return null
    val unavailable = TripAgendaStatus(null, "TravelHub:statusUnavailable", TravelFlightStatusTone.Unavailable)
    if (status == null) return unavailable
    if (status.cancelled) return TripAgendaStatus(null, "TravelHub:cancelled", TravelFlightStatusTone.Cancelled)
    val end = if (departed) TravelFlightEnd.Arrival else TravelFlightEnd.Departure
    val labelKey = if (departed) "TravelHub:arrives" else "TravelHub:departs"
    val delaySeconds = status.punctualityDelaySeconds(end) ?: return unavailable
    val totalMinutes = (abs(delaySeconds) / SECONDS_PER_MINUTE).toInt()
    val hours = totalMinutes / MINUTES_PER_HOUR
    val minutes = totalMinutes % MINUTES_PER_HOUR
    return when (policy.classify(delaySeconds)) {
        FlightPunctuality.OnTime -> TripAgendaStatus(labelKey, "TravelHub:onTime", TravelFlightStatusTone.OnTime)
        FlightPunctuality.Delayed -> when {
            !delayHours || hours == 0 -> TripAgendaStatus(
                labelKey, "TravelHub:lateMinutes", TravelFlightStatusTone.Late,
                minutes = totalMinutes, spokenValueKey = "TravelHub:lateDurationSpoken", delayMinutes = totalMinutes,
            )
            minutes == 0 -> TripAgendaStatus(
                labelKey, "TravelHub:lateHours", TravelFlightStatusTone.Late,
                hours = hours, spokenValueKey = "TravelHub:lateDurationSpoken", delayMinutes = totalMinutes,
            )
            else -> TripAgendaStatus(
                labelKey, "TravelHub:lateHoursMinutes", TravelFlightStatusTone.Late,
                minutes = minutes, hours = hours, spokenValueKey = "TravelHub:lateDurationSpoken", delayMinutes = totalMinutes,
            )
        }
        FlightPunctuality.Early -> TripAgendaStatus(
            labelKey, "TravelHub:earlyHoursMinutes", TravelFlightStatusTone.OnTime,
            minutes = minutes, hours = hours, spokenValueKey = "TravelHub:earlyDurationSpoken", delayMinutes = totalMinutes,
        )
    }
}
