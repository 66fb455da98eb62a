/*
 * Holds scanned flights split by leg, with a count of legs left out.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

/**
 * Scanned itinerary:
 * - [outbound]: the outbound leg's flights.
 * - [returnJourney]: the return leg's flights.
 */
data class ScanItinerary(
    val outbound: List<ScannedFlight>,
    val returnJourney: List<ScannedFlight>,
    /** Number of legs left out of the itinerary. */
    val leftOut: Int,
) {
    /**
     * Judged by outbound alone, so a return-only itinerary counts as empty.
     */
    val isEmpty: Boolean get() = outbound.isEmpty()
}
