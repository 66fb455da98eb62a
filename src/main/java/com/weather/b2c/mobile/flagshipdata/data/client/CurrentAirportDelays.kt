/*
 * Holds current airport delay data as serializable value types and builds it from a list of
 * CurrentAirportDelaysViewData. The companion's from copies each entry field by field into
 * Airport, Reason and Disruptions, keeps nulls as they are, and wraps the result in
 * DataState.Available.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CurrentAirportDelaysViewData
import kotlinx.serialization.Serializable

/**
 * Holds one Airport per input entry, in the same order as the list passed to from.
 */
@Serializable
data class CurrentAirportDelays(
    val airports: List<Airport>,
) : WeatherClientData {

    /**
     * Every field but delayReasons may be null. from never sets delayReasons to null, because it
     * turns a missing reason list into an empty one.
     */
    @Serializable
    data class Airport(
        val iataCode: String?,
        val icaoCode: String?,
        val delayCategory: String?,
        val delayColor: String?,
        val delaySeconds: Int?,
        val delayReasons: List<Reason>,
        val totalArrivalDisruptions: Disruptions?,
        val totalDepartureDisruptions: Disruptions?,
    )

    /**
     * Holds one delay cause for an airport, with its nullable fields copied unchanged from the
     * matching input reason.
     */
    @Serializable
    data class Reason(
        val category: String?,
        val color: String?,
        val seconds: Int?,
        val description: String?,
    )

    /**
     * from copies the three counts as given and does not compute total from delays and
     * cancellations.
     */
    @Serializable
    data class Disruptions(
        val delays: Int?,
        val cancellations: Int?,
        val total: Int?,
    )

    companion object {
        /**
         * Always returns Available, and an empty input list gives an empty airports list. A null
         * disruptions object stays null rather than becoming zero counts.
         */
        internal fun from(transport: List<CurrentAirportDelaysViewData>): DataState<CurrentAirportDelays> =
            CurrentAirportDelays(
                airports = transport.map { airport ->
                    Airport(
                        iataCode = airport.iataCode,
                        icaoCode = airport.icaoCode,
                        delayCategory = airport.delayCategory,
                        delayColor = airport.delayColor,
                        delaySeconds = airport.delaySeconds,
                        delayReasons = (airport.delayReasons ?: emptyList()).map { delayReason ->
                            Reason(
                                category = delayReason.category,
                                color = delayReason.color,
                                seconds = delayReason.seconds,
                                description = delayReason.description,
                            )
                        },
                        totalArrivalDisruptions = airport.totalArrivalDisruptions?.let { total ->
                            Disruptions(
                                delays = total.delays,
                                cancellations = total.cancellations,
                                total = total.total,
                            )
                        },
                        totalDepartureDisruptions = airport.totalDepartureDisruptions?.let { total ->
                            Disruptions(
                                delays = total.delays,
                                cancellations = total.cancellations,
                                total = total.total,
                            )
                        },
                    )
                },
            ).let { DataState.Available(it) }
    }
}
