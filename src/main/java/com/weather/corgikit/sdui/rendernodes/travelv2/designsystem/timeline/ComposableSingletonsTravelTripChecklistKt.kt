/*
 * Preview composables that render TravelTripChecklist with sample rows. Each passes a callback
 * that ignores its string argument.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline

import androidx.compose.runtime.Composable

@Composable
fun defaultChecklistPreview() {
  // The callback is passed by reference as the second, positional argument. This preview passes
  // false to tripChecklistRows, while the completed preview passes true.
  TravelTripChecklist(rows = tripChecklistRows(false), ::defaultChecklistCallback)
}

fun defaultChecklistCallback(it: String) { /* Preview callback */ }

@Composable
fun completedChecklistPreview() {
  TravelTripChecklist(rows = tripChecklistRows(true), ::completedChecklistCallback)
}

fun completedChecklistCallback(it: String) { /* no-op */ }

@Composable
fun baselineChecklistPreview() {
  TravelTripChecklist(rows = tripChecklistRows(false), ::baselineChecklistCallback)
}

fun baselineChecklistCallback(it: String) { /* Preview callback */ }

@Composable
fun hawaiiChecklistPreview() {
  // This is the only preview that names the trip.
  TravelTripChecklist(
    rows = tripChecklistRows(
      false,
      canNameTrip = true,
      tripName = "Hawaii honeymoon",
    ),
    ::hawaiiChecklistCallback,
  )
}

fun hawaiiChecklistCallback(it: String) { /* Preview callback */ }
