/*
 * Reports a rejected connecting flight leg as a View interaction on the flight entry module and
 * page. The error details go into the element string rather than into extra attributes;
 * flightValidationErrorElement builds that string, and logConnectingFlightRejected fixes the error
 * type and entry method.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent

internal const val ENTRY_METHOD_MANUAL = "manual"

internal const val CONNECTING_FLIGHT_ORIGIN_MISMATCH =
    "connecting_flight_origin_mismatch"

/**
 * Fields are joined with " | " in a fixed order, and null airports become empty. For example,
 * legIndex 1, expected "AAA" and entered null give "flight-validation-error |
 * error_type=connecting_flight_origin_mismatch | leg_index=1 | expected_origin_airport=AAA |
 * entered_origin_airport= | entry_method=manual".
 */
internal fun flightValidationErrorElement(
    errorType: String,
    legIndex: Int,
    expectedOriginAirport: String?,
    enteredOriginAirport: String?,
    entryMethod: String,
): String = listOf(
    TravelAnalytics.Element.FLIGHT_VALIDATION_ERROR,
    "error_type=$errorType",
    "leg_index=$legIndex",
    "expected_origin_airport=${expectedOriginAirport.orEmpty()}",
    "entered_origin_airport=${enteredOriginAirport.orEmpty()}",
    "entry_method=$entryMethod",
).joinToString(separator = " | ")

internal fun AnalyticsLogger.logConnectingFlightRejected(
    legIndex: Int,
    expectedOriginAirport: String?,
    enteredOriginAirport: String?,
) {
    logTravelInteraction(
        type = InteractionEvent.InteractionType.View,
        moduleId = TravelAnalytics.Module.FLIGHT_ENTRY,
        element = flightValidationErrorElement(
            errorType = CONNECTING_FLIGHT_ORIGIN_MISMATCH,
            legIndex = legIndex,
            expectedOriginAirport = expectedOriginAirport,
            enteredOriginAirport = enteredOriginAirport,
            entryMethod = ENTRY_METHOD_MANUAL,
        ),
        pageId = TravelAnalytics.Page.FLIGHT_ENTRY,
    )
}
