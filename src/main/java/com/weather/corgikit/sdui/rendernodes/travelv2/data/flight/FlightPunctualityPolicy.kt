package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.Duration

/**
 * Classifies a signed delay (seconds; negative = early) against an on-time [tolerance] window. Within
 * tolerance early *or* late is on time; beyond it, early vs delayed. The tolerance is config-driven
 * ([TravelRevampConfig.onTimeTolerance]).
 */
public data class FlightPunctualityPolicy(val tolerance: Duration = Duration.ofMinutes(5)) {

    public fun classify(delaySeconds: Long): FlightPunctuality {
        val tol = tolerance.seconds
        return when {
            // Both bounds are inclusive. With a 300 s tolerance, 300 is OnTime, 301 is Delayed and
            // -301 is Early.
            delaySeconds > tol -> FlightPunctuality.Delayed
            delaySeconds < -tol -> FlightPunctuality.Early
            else -> FlightPunctuality.OnTime
        }
    }
}
