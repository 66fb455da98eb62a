/*
 * Holds one flight's status as nullable fields with defaults, and derives landed state and
 * best-known departure and arrival times from them.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.Instant

public data class TravelFlightStatus(
    public val faFlightId: String? = null,
    public val identIcao: String? = null,
    public val progressPercent: Int? = null,
    public val cancelled: Boolean = false,
    public val departureDelaySeconds: Int? = null,
    public val arrivalDelaySeconds: Int? = null,
    public val scheduledDeparture: Instant? = null,
    public val estimatedDeparture: Instant? = null,
    public val actualDeparture: Instant? = null,
    public val actualTakeoff: Instant? = null,
    public val scheduledArrival: Instant? = null,
    public val estimatedArrival: Instant? = null,
    public val actualArrival: Instant? = null,
    public val departureGate: String? = null,
    public val arrivalGate: String? = null,
    public val filedAltitudeFt: Int? = null,
    public val actualLanding: Instant? = null
) {
    /**
     * Either recorded time counts as landed, so an arrival time alone is enough.
     */
    public val hasLanded: Boolean get() = actualLanding != null || actualArrival != null
    /**
     * Uses the actual time before the estimate; null when both are missing, never falling back to
     * scheduledArrival.
     */
    public val liveArrival: Instant? get() = actualArrival ?: estimatedArrival
    /**
     * Same precedence as liveArrival, for departure times.
     */
    public val liveDeparture: Instant? get() = actualDeparture ?: estimatedDeparture
}
