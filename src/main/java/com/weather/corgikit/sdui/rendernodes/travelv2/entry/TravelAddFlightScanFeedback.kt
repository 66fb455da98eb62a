/*
 * Turns scan outcomes into what the add-a-flight screen shows. scanFeedback maps a ScanBanner to a
 * fixed banner. scannedFeedback picks one banner from counts of failed, unmatched, partially read
 * and left-out flights by a fixed priority. scannedJourney folds the scanned legs into one
 * confirm-journey summary. Banner texts are localization keys, with plural counts attached through
 * withCount.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelConfirmJourney
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelConfirmLayover
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedback
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.formatFlightTime
import kotlinx.collections.immutable.toImmutableList
import localization.withCount

// The scan-failure banner for the given state.
internal fun scanFeedback(banner: TravelAddFlightViewModel.ScanBanner): TravelFlightFeedback = when (banner) {
    // No kind is passed here, so this banner takes TravelFlightFeedback's default kind, unlike
    // PartialRead below.
    TravelAddFlightViewModel.ScanBanner.CouldNotRead -> TravelFlightFeedback(
        "TravelHub:scanCouldNotReadTitle",
        "TravelHub:scanCouldNotReadBody",
    )

    // A partial read is an info banner rather than a warning.
    TravelAddFlightViewModel.ScanBanner.PartialRead -> TravelFlightFeedback(
        "TravelHub:scanPartialReadTitle",
        "TravelHub:scanPartialReadBody",
        kind = TravelFlightFeedback.Kind.Info,
    )

    // A network failure has a title only and uses the same key as a failed lookup in
    // scannedFeedback.
    TravelAddFlightViewModel.ScanBanner.NetworkFailure -> TravelFlightFeedback("Common:networkFailTryAgain")
}

// The banner after a scan, counted from what happened to the scanned flights. `found` flights make no noise.
//
// A partial read is worded separately from an unknown flight.
internal fun scannedFeedback(failed: Int, notFound: Int, leftOut: Int, partialRead: Int = 0): TravelFlightFeedback? {
    // Branches are checked top to bottom and the first match wins: failures, then partial reads
    // alone, then unmatched plus partial, then left out. Example: notFound=1, partialRead=2,
    // leftOut=3 skips both partial-only branches and shows the many-not-found banner with a count
    // of 3; the left-out flights go unmentioned.
    return when {
        // A failed lookup takes the banner over the result of the ones that were looked up.
        failed > 0 -> TravelFlightFeedback("Common:networkFailTryAgain")

        // Nothing `notFound`, but legs that were only partially read.
        notFound == 0 && partialRead == 1 -> TravelFlightFeedback(
            "TravelHub:scanFlightPartialReadOneTitle",
            "TravelHub:scanFlightNotFoundOneBody",
        )
        // The partial-read titles reuse the not-found bodies.
        notFound == 0 && partialRead > 1 -> TravelFlightFeedback(
            "TravelHub:scanFlightsPartialReadManyTitle",
            "TravelHub:scanFlightsNotFoundManyBody",
            titleArgs = partialRead.withCount("count"),
        )

        // Flights we could not match or could not fully read, worded by count.
        notFound + partialRead == 1 -> TravelFlightFeedback(
            "TravelHub:scanFlightNotFoundOneTitle",
            "TravelHub:scanFlightNotFoundOneBody",
        )
        notFound + partialRead > 1 -> TravelFlightFeedback(
            "TravelHub:scanFlightsNotFoundManyTitle",
            "TravelHub:scanFlightsNotFoundManyBody",
            titleArgs = (notFound + partialRead).withCount("count"),
        )

        // Flights that were left out: info, not warning.
        leftOut == 1 -> TravelFlightFeedback(
            "TravelHub:scanFlightLeftOutOneTitle",
            "TravelHub:scanFlightLeftOutOneBody",
            kind = TravelFlightFeedback.Kind.Info,
        )
        // When every count is zero or below, the else returns null and no banner is shown.
        leftOut > 1 -> TravelFlightFeedback(
            "TravelHub:scanFlightsLeftOutTitle",
            "TravelHub:scanFlightsLeftOutBody",
            kind = TravelFlightFeedback.Kind.Info,
            titleArgs = leftOut.withCount("count"),
        )

        else -> null
    }
}

// One journey from the first leg's departure to the last leg's arrival, with the arrival of every leg but the last as a
// layover.
internal fun scannedJourney(flights: List<TravelAddFlightViewModel.ScannedLeg>, is24Hour: Boolean): TravelConfirmJourney {
    // first() and last() throw on an empty list, so at least one leg is required; with a single
    // leg both are the same leg and layovers is empty.
    val first = flights.first()
    val last = flights.last()

    // The scanned zone wins; the resolved airport's zone is the fallback.
    val departureZone = first.candidate.departure.timeZoneId ?: first.departureDetails?.ianaTimeZone
    val arrivalZone = last.candidate.arrival.timeZoneId ?: last.arrivalDetails?.ianaTimeZone

    // Codes prefer IATA and fall back to ICAO. The date uses the scheduled departure, while the
    // start and end times use the shown values. For legs A→B, B→C and C→D, the layovers are B and
    // C.
    return TravelConfirmJourney(
        departureName = first.departureDetails?.displayName,
        departureCode = first.candidate.departure.iata ?: first.candidate.departure.icao,
        arrivalName = last.arrivalDetails?.displayName,
        arrivalCode = last.candidate.arrival.iata ?: last.candidate.arrival.icao,
        dateLabel = formatConfirmDate(first.candidate.departure.scheduled, departureZone),
        departsLabel = formatFlightTime(first.candidate.departure.shown, departureZone, is24Hour),
        arrivesLabel = formatFlightTime(last.candidate.arrival.shown, arrivalZone, is24Hour),
        layovers = flights.dropLast(1).map { leg ->
            TravelConfirmLayover(
                name = leg.arrivalDetails?.displayName,
                code = leg.candidate.arrival.iata ?: leg.candidate.arrival.icao,
            )
        }.toImmutableList(),
    )
}
