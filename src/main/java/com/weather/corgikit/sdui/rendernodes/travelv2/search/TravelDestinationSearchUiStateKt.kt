/*
 * Adds a saved-place check to the search UI state, under a fixed class name for Java callers.
 */
@file:JvmName("TravelDestinationSearchUiStateKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.search

import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceIconKind
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem

/**
 * True if the place ID matches, or if the item is an airport whose non-null IATA code is saved.
 */
fun TravelDestinationSearchUiState.isSaved(item: TravelPlaceItem): Boolean =
    savedPlaceIds.contains(item.placeId) ||
        (
            item.iconKind == TravelPlaceIconKind.AIRPORT &&
                item.location.iataCode?.let { savedAirportCodes.contains(it) } ?: false
            )
