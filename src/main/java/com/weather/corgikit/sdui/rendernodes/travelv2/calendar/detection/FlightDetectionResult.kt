package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection

/**
 * Result of flight-number detection against an [Event].
 *
 * @property matches the list of flight-number matches.
 * @property hasHighConfidenceMatch true when at least one entry is `High`.
 */
data class FlightDetectionResult(
    val matches: List<FlightNumberMatch>,
) {
    /**
     * False when matches is empty; recomputed on each access and always equals
     * highConfidenceMatches being non-empty.
     */
    val hasHighConfidenceMatch: Boolean
        get() = matches.any { it.confidence == FlightMatchConfidence.High }

    /**
     * Convenience: only the high-confidence matches. Returns empty list when all matches are `Low`.
     */
    val highConfidenceMatches: List<FlightNumberMatch>
        get() = matches.filter { it.confidence == FlightMatchConfidence.High }
}
