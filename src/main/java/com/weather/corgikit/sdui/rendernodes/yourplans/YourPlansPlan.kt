/*
 * Models the plans Your Plans can show as either a flight or a routine-based activity, each taking
 * its id from the data it wraps. A flight also stores its departure instant and the moment its
 * display ends, both as epoch milliseconds.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData
import java.time.Instant
import java.time.ZoneId

sealed interface YourPlansPlan      {
    val id: String

    data class Flight(
        val data: TripAgendaData,
        val departureMillis: Long,
        /** Last millisecond of the local calendar day of arrival (or of departure when there is no arrival). */
        val displayedUntilMillis: Long,
    ) : YourPlansPlan {
        override val id get() = data.id

        companion object {
            /**
             * The last millisecond of the day is found as the start of the next local day minus 1
             * ms, so an arrival at 23:30 local gives 23:59:59.999 that day. Using atStartOfDay
             * keeps this correct on days shortened or lengthened by daylight saving.
             */
            fun of(
                data: TripAgendaData,
                departure: Instant,
                arrival: Instant?,
                zoneId: ZoneId,
            ) = Flight(
                data = data,
                departureMillis = departure.toEpochMilli(),
                displayedUntilMillis = (arrival ?: departure)
                    .atZone(zoneId)
                    .toLocalDate()
                    .plusDays(1)
                    .atStartOfDay(zoneId)
                    .toInstant()
                    .toEpochMilli() - 1,
            )
        }
    }

    data class Activity(
        val routine: Routine,
    ) : YourPlansPlan {
        override val id get() = routine.id
    }
}
