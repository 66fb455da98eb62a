/*
 * Models each state of the location selection screen as a sealed hierarchy, so a `when` over it
 * must cover all four variants. Every variant carries the search query and a searching flag, which
 * lets the screen keep showing both whichever variant is active.
 */
package com.weather.corgikit.sdui.designlib.location

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface LocationSelectionUiState {
    val searchQuery: String
    val isSearching: Boolean

    /**
     * Only this variant defaults the query to empty; currentLocation has no default and must be
     * passed, possibly as null.
     */
    data class PlacesList(
        override val searchQuery: String = "",
        override val isSearching: Boolean = false,
        val currentLocation: LocationDisplayItem?,
        val savedLocations: ImmutableList<LocationDisplayItem>,
        val recentLocations: ImmutableList<LocationDisplayItem>,
        val routineLocations: ImmutableList<LocationDisplayItem> = persistentListOf(),
        val allPlaces: ImmutableList<LocationDisplayItem> = persistentListOf(),
    ) : LocationSelectionUiState

    data class SearchResults(
        override val searchQuery: String,
        override val isSearching: Boolean = false,
        val results: ImmutableList<LocationDisplayItem>,
    ) : LocationSelectionUiState

    data class NoResults(
        override val searchQuery: String,
        override val isSearching: Boolean = false,
    ) : LocationSelectionUiState

    data class Error(
        override val searchQuery: String,
        override val isSearching: Boolean = false,
        val errorType: ErrorType,
    ) : LocationSelectionUiState

    /**
     * Lets the Error variant tell network failures apart from API failures.
     */
    enum class ErrorType {
        NETWORK,
        API,
    }
}
