/*
 * Holds the three form fields recovered from a scanned flight, each null when unresolved, and
 * reports whether all or none resolved.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.Airline
import java.time.LocalDate

/**
 * Add-flight form fields resolved from a [ScannedFlight]; a null field could not be resolved.
 */
data class ScannedFlightPrefill(
    val airline: Airline?,
    val flightNumber: String?,
    val date: LocalDate?,
) {
    /** True only when every field resolved. */
    val isComplete: Boolean get() = airline != null && flightNumber != null && date != null

    /**
     * A partial scan is neither complete nor empty.
     */
    val isEmpty: Boolean get() = airline == null && flightNumber == null && date == null
}
