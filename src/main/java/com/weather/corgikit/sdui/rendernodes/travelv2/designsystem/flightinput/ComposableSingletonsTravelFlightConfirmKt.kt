/*
 * Shows fixed-data previews of the flight confirmation content. Each ColumnScope function calls
 * TravelFlightConfirm with hard-coded airports, layovers, date and times, and wires every callback
 * to an empty private function, so taps do nothing. Each no-argument sheet function wraps one of
 * these in PinnedSheetPreviewHost, which must hand its lambda a ColumnScope receiver. The
 * scenarios differ in layover count, null names or times, the two boolean arguments and feedback.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.tripChecklistRows
import kotlinx.collections.immutable.persistentListOf

/**
 * Adds no data of its own, so any change to this sample belongs in twoLayoverPreview.
 */
@Composable
internal fun twoLayoverSheetPreview() {
  PinnedSheetPreviewHost {
    twoLayoverPreview()
  }
}

// Flight with a Tampa layover whose save failed, so the feedback message is shown.
@Composable
internal fun ColumnScope.layoverTampaPreview() {
  // Arguments are positional and must follow TravelFlightConfirm's parameter order.
  // Modifier.weight(1f) needs the ColumnScope receiver and gives the content the column's leftover
  // height. Only this preview passes feedback; the others keep its default.
  TravelFlightConfirm(
    "Newark Liberty International",
    "EWR",
    persistentListOf(TravelConfirmLayover("Tampa International Airport", "TPA")),
    "Albany International Airport",
    "ALB",
    "04/23/2026",
    "03:10p EDT",
    "05:02p EDT",
    tripChecklistRows(false),
    { layoverTampaIgnoreText(it) },
    true,
    { layoverTampaNoOpFirst() },
    Modifier.weight(1f),
    feedback = TravelFlightFeedback(
      "TravelHub:unableToSaveFlight",
      "TravelHub:unableToSaveFlightDescription",
    ),
  ) {
    layoverTampaNoOpSecond()
  }
}

/**
 * Drops the text handed to the first callback; each preview has its own three empty helpers.
 */
private fun layoverTampaIgnoreText(text: String): Unit {
}

private fun layoverTampaNoOpFirst(): Unit {
}

private fun layoverTampaNoOpSecond(): Unit {
}

// Airport names and times are missing, only the codes and the date are known.
@Composable
internal fun ColumnScope.tampaDirectPreview() {
  // The sparsest input here: no layovers, and null for both names and both times.
  TravelFlightConfirm(
    null,
    "EWR",
    persistentListOf(),
    null,
    "TPA",
    "04/23/2026",
    null,
    null,
    tripChecklistRows(false),
    { tampaDirectIgnoreText(it) },
    true,
    { tampaDirectNoOpFirst() },
    Modifier.weight(1f),
  ) {
    tampaDirectNoOpSecond()
  }
}

private fun tampaDirectIgnoreText(text: String): Unit {
}

private fun tampaDirectNoOpFirst(): Unit {
}

private fun tampaDirectNoOpSecond(): Unit {
}

@Composable
internal fun ColumnScope.hanedaPreview() {
  // The only preview with false ahead of the second callback, and the only one with true checklist
  // rows and no layovers; its times cross from EST to JST.
  TravelFlightConfirm(
    "Hartsfield-Jackson Atlanta International Airport",
    "ATL",
    persistentListOf(),
    "Tokyo Haneda International Airport",
    "HND",
    "12/10/2026",
    "11:45p EST",
    "05:20a JST",
    tripChecklistRows(true),
    { hanedaIgnoreText(it) },
    false,
    { hanedaNoOpFirst() },
    Modifier.weight(1f),
  ) {
    hanedaNoOpSecond()
  }
}

private fun hanedaIgnoreText(text: String): Unit {
}

private fun hanedaNoOpFirst(): Unit {
}

private fun hanedaNoOpSecond(): Unit {
}

@Composable
internal fun ColumnScope.albanyLayoverPreview() {
  // Same route and Tampa layover as layoverTampaPreview, but with later times and no feedback, so
  // the two can be compared.
  TravelFlightConfirm(
    "Newark Liberty International",
    "EWR",
    persistentListOf(TravelConfirmLayover("Tampa International Airport", "TPA")),
    "Albany International Airport",
    "ALB",
    "04/23/2026",
    "05:34p EDT",
    "07:56p EDT",
    tripChecklistRows(false),
    { albanyLayoverIgnoreText(it) },
    true,
    { albanyLayoverNoOpFirst() },
    Modifier.weight(1f),
  ) {
    albanyLayoverNoOpSecond()
  }
}

private fun albanyLayoverIgnoreText(text: String): Unit {
}

private fun albanyLayoverNoOpFirst(): Unit {
}

private fun albanyLayoverNoOpSecond(): Unit {
}

@Composable
internal fun tampaPinnedSheetPreview() {
  PinnedSheetPreviewHost {
    tampaPinnedPreview()
  }
}

@Composable
internal fun ColumnScope.tampaPinnedPreview() {
  // A direct flight with every name and time given; persistentListOf() yields zero layovers.
  TravelFlightConfirm(
    "Newark Liberty International",
    "EWR",
    persistentListOf(),
    "Tampa International Airport",
    "TPA",
    "04/23/2026",
    "05:34p EDT",
    "07:56p EDT",
    tripChecklistRows(false),
    { tampaPinnedIgnoreText(it) },
    true,
    { tampaPinnedNoOpFirst() },
    Modifier.weight(1f),
  ) {
    tampaPinnedNoOpSecond()
  }
}

private fun tampaPinnedIgnoreText(text: String): Unit {
}

private fun tampaPinnedNoOpFirst(): Unit {
}

private fun tampaPinnedNoOpSecond(): Unit {
}

@Composable
internal fun albanyLayoverSheetPreview() {
  PinnedSheetPreviewHost {
    albanyLayoverPreview()
  }
}

@Composable
internal fun ColumnScope.twoLayoverPreview() {
  // The list order gives the stop order; the second stop has a null name and only a code.
  TravelFlightConfirm(
    "Newark Liberty International",
    "EWR",
    persistentListOf(
      TravelConfirmLayover("Tampa International Airport", "TPA"),
      TravelConfirmLayover(null, "ATL"),
    ),
    "Albany International Airport",
    "ALB",
    "04/23/2026",
    "05:34p EDT",
    "11:12p EDT",
    tripChecklistRows(true),
    { twoLayoverIgnoreText(it) },
    true,
    { twoLayoverNoOpFirst() },
    Modifier.weight(1f),
  ) {
    twoLayoverNoOpSecond()
  }
}

private fun twoLayoverIgnoreText(text: String): Unit {
}

private fun twoLayoverNoOpFirst(): Unit {
}

private fun twoLayoverNoOpSecond(): Unit {
}

/**
 * Like the other sheet functions, this passes its column preview through unchanged.
 */
@Composable
internal fun hanedaSheetPreview() {
  PinnedSheetPreviewHost {
    hanedaPreview()
  }
}

@Composable
internal fun tampaDirectSheetPreview() {
  PinnedSheetPreviewHost {
    tampaDirectPreview()
  }
}

/**
 * Sheet form of the only preview that shows feedback.
 */
@Composable
internal fun layoverTampaSheetPreview() {
  PinnedSheetPreviewHost {
    layoverTampaPreview()
  }
}
