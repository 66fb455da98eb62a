/*
 * Immutable value pairing a non-null id with a non-null times label.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.runtime.Immutable

@Immutable
data class TravelFlightCandidateRow(
    val id: String,
    val timesLabel: String,
)
