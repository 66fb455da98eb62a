package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TravelRevampFeatureKey
import com.weather.corgikit.features.config.TravelRevampConfig
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Config values are whole minutes, passed in soon, today, later order; for example, a value of 15
 * becomes a 15-minute Duration.
 */
internal fun TravelRevampConfig.flightStatusRefreshPolicy(): FlightStatusRefreshPolicy {
    return FlightStatusRefreshPolicy(
        Duration.ofMinutes(flightStatusRefreshSoon),
        Duration.ofMinutes(flightStatusRefreshToday),
        Duration.ofMinutes(flightStatusRefreshLater),
    )
}

/**
 * Consecutive policies that are equal by equals are dropped, so collectors only see real changes.
 */
internal fun FeatureProvider.flightStatusRefreshPolicy(): Flow<FlightStatusRefreshPolicy> =
    feature(TravelRevampFeatureKey)
        .map { resolved ->
            resolved.config.flightStatusRefreshPolicy()
        }
        .distinctUntilChanged()
