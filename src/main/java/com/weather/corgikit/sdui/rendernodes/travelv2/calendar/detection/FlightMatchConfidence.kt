package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection

/**
 * Confidence bucket for a [FlightNumberMatch].
 */
enum class FlightMatchConfidence {
    Low,
    /**
     * Only this value counts toward hasHighConfidenceMatch and highConfidenceMatches.
     */
    High,
}
