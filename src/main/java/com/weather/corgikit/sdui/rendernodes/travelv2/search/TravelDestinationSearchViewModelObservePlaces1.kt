package com.weather.corgikit.sdui.rendernodes.travelv2.search

import com.weather.location.model.LocationType
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * The body of the view model's places job: keeps the recents, saved places and current-location
 * flag of the UI state in step with the app state and the location permission until cancelled.
 */
internal suspend fun observePlaces(viewModel: TravelDestinationSearchViewModel) {
    // combine emits only after both the app state and the permission stream have produced a
    // value, then rebuilds all lists whenever either changes.
    combine(
        viewModel.appStateRepository.flow { it },
        viewModel.locationPermissionReader.stream,
    ) { state, locPerm ->
        // A blank geo-IP country is treated as unknown.
        val geoIPCountry = state.geoIPCountry.takeIf { it.isNotBlank() }
        val showCurrentLocation = locPerm.isAnyLevelAllowed()
        // Without any location permission the id is null, so no saved place is filtered out
        // below.
        val currentLocationId =
            if (showCurrentLocation) state.currentLocation?.placeId else null

        // savedPlaceIds covers every saved location, including the current one that saved
        // leaves out.
        TravelDestinationSearchViewModel.Places(
            recents = with(viewModel) { state.recentLocations.toPlaceItems(geoIPCountry) },
            // Saved excludes the current location while it is shown.
            saved =
                with(viewModel) {
                    state.savedLocations.filter { it.placeId != currentLocationId }.toPlaceItems(geoIPCountry)
                },
            showCurrentLocation = showCurrentLocation,
            savedPlaceIds = state.savedLocations.map { it.placeId }.toImmutableSet(),
            savedAirportCodes =
                state.savedLocations
                    // Only airport locations contribute IATA codes.
                    .filter { it.type == LocationType.AIRPORT.value }
                    .mapNotNull { it.iataCode }
                    .toImmutableSet(),
        )
    }.collect { places ->
        viewModel._uiState.update {
            // Only the place fields are replaced; other fields such as the query keep their
            // values.
            it.copy(
                recents = places.recents,
                savedPlaces = places.saved,
                showCurrentLocation = places.showCurrentLocation,
                savedPlaceIds = places.savedPlaceIds,
                savedAirportCodes = places.savedAirportCodes,
            )
        }
    }
}
