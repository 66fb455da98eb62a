package com.weather.corgikit.sdui.rendernodes.travelv2.search

import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/** Whole-screen UI snapshot: query text, what to render in the results region, and the data behind the two passive lists. */
data class TravelDestinationSearchUiState(
    val query: String = "",
    val results: ResultsState = ResultsState.Idle,
    val recents: ImmutableList<TravelPlaceItem> = persistentListOf(),
    val savedPlaces: ImmutableList<TravelPlaceItem> = persistentListOf(),
    val showCurrentLocation: Boolean = false,
    val savedPlaceIds: ImmutableSet<String> = persistentSetOf(),
    val savedAirportCodes: ImmutableSet<String> = persistentSetOf(),
)
