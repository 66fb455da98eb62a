/*
 * Publishes the trips' ICAO codes to app state and shows the trips twice: first as pending with
 * the previously fetched details, then with freshly fetched card details, which are cached for the
 * next update.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.publishTripIcaoCodes
import com.weather.upsx.model.Trip
import java.time.Instant

internal suspend fun YouHubAgendaViewModel.onTripsCollected(trips: List<Trip>) {
    val zoneId = timeProvider.zoneId
    appStateRepository.publishTripIcaoCodes(
        trips = trips,
        logger = logger,
        tag = "YouHubAgendaVM"
    )
    // A successful collection clears any earlier unavailable state.
    tripsUnavailable.value = false
    // Show the trips in a loading state with the previous details until the card details are fetched
    tripAgendaItems.value = trips.tripAgendaItems(
        zoneId = zoneId,
        details = lastTripDetails,
        detailsPending = true,
        now = Instant.ofEpochMilli(timeProvider.millis)
    )
    val details = trips.tripCardDetails()
    lastTripDetails = details
    tripAgendaItems.value = trips.tripAgendaItems(
        zoneId = zoneId,
        details = details
    )
}
