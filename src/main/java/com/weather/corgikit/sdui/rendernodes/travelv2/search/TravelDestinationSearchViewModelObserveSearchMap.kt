package com.weather.corgikit.sdui.rendernodes.travelv2.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Maps each search trigger to the query currently held in the UI state. */
internal fun TravelDestinationSearchViewModel.queryStream(searchTriggers: Flow<Unit>): Flow<String> =
    searchTriggers.map { _uiState.value.query }
