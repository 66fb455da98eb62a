/*
 * Chooses the form title key for a flight entry mode.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

fun entryFormTitleKey(
    entryMode: TravelFlightEntryMode,
    authoredTitle: String?,
): String = when (entryMode) {
    // Only outbound uses an authored title; a null one falls back to the default key.
    TravelFlightEntryMode.Outbound -> authoredTitle ?: "TravelHub:enterFlightInformation"
    TravelFlightEntryMode.Connection -> "TravelHub:connectingFlight"
    TravelFlightEntryMode.Return -> "TravelHub:returnFlight"
}
