@file:JvmName("FlightPunctualityKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TravelRevampFeatureKey
import com.weather.corgikit.features.config.TravelRevampConfig
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusPosition
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * onTimeTolerance is read as minutes, so a value of 5 gives a 300-second window.
 */
public fun TravelRevampConfig.flightPunctualityPolicy(): FlightPunctualityPolicy = FlightPunctualityPolicy(tolerance = Duration.ofMinutes(onTimeTolerance.toLong()))

/**
 * Resolves the live delay (seconds) for [end] that [FlightPunctualityPolicy.classify] runs on.
 *
 * Prefers a delay *derived* from the scheduled/live times, which is consistent with those times, and
 * falls back to the reported delay only when a time is missing.
 * Null when there is neither a scheduled-vs-live pair nor a reported delay to classify on.
 */
public fun TravelFlightStatus.punctualityDelaySeconds(end: TravelFlightEnd): Long? {
    // Scheduled and live times are taken from the same end, so the difference never mixes
    // departure with arrival.
    val scheduled = when (end) {
        TravelFlightEnd.Departure -> scheduledDeparture
        TravelFlightEnd.Arrival -> scheduledArrival
    }
    val live = when (end) {
        TravelFlightEnd.Departure -> liveDeparture
        TravelFlightEnd.Arrival -> liveArrival
    }
    // A positive result means late and a negative one means early. For example, scheduled 10:00
    // and live 10:12 gives 720.
    if (scheduled != null && live != null) return Duration.between(scheduled, live).seconds
    return when (end) {
        TravelFlightEnd.Departure -> departureDelaySeconds
        TravelFlightEnd.Arrival -> arrivalDelaySeconds
    }?.toLong()
}

public fun FlightPunctuality.toStatusPosition(): FlightStatusPosition = when (this) {
    // Early shares the on-time position; only Delayed gets its own.
    FlightPunctuality.OnTime, FlightPunctuality.Early -> FlightStatusPosition.OnTime
    FlightPunctuality.Delayed -> FlightStatusPosition.Delayed
}

/**
 * The punctuality policy derived from the [TravelRevampFeatureKey] feature's config, emitted only when
 * it changes.
 */
public fun FeatureProvider.flightPunctualityPolicy(): Flow<FlightPunctualityPolicy> =
    feature(TravelRevampFeatureKey)
        .map { it.config.flightPunctualityPolicy() }
        .distinctUntilChanged()
