/*
 * Runs the destination search in the view model scope: each trigger reads the current query,
 * consecutive equal queries are dropped, and mapLatest cancels a search still running when a newer
 * query arrives.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
internal fun TravelDestinationSearchViewModel.observeSearch(searchTriggers: Flow<Unit>) {
    viewModelScope.launch {
        queryStream(searchTriggers)
            .distinctUntilChanged()
            .mapLatest { query ->
                when {
                    query.isEmpty() -> setResults(ResultsState.Idle)
                    // For example, "ab" (length 2) never reaches searchDestinations.
                    query.length < 3 -> setResults(ResultsState.NoResults) // Type more
                    else -> searchDestinations(query)
                }
            }.collect { }
    }
}
