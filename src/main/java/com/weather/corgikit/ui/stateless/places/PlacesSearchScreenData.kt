/*
 * Bundles the labels, current query, result list and callbacks for a places search screen into one
 * value.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

/**
 * Optional parts default to null, and the use-current-location and edit callbacks default to no-op
 * lambdas; the generated equals compares every property, including the callbacks, which match only
 * when they are the same lambda instance.
 */
data class PlacesSearchScreenData(
    val closeContentDescription: String,
    val onClose: () -> Unit,
    val searchPlaceholder: String,
    val searchBackContentDescription: String,
    val clearSearchContentDescription: String,
    val query: String,
    val onQueryChange: (String) -> Unit,
    val myPlacesTitle: String,
    val currentLocation: CurrentLocationCardData,
    val emptyPlacesTitle: String,
    val addPlaceText: String,
    val onAddPlace: (() -> Unit)? = null,
    val results: ImmutableList<PlaceSearchResult>? = null,
    val noResultsText: String,
    val useCurrentLocationText: String? = null,
    val onUseCurrentLocation: () -> Unit = {},
    val editText: String? = null,
    val onEdit: () -> Unit = {},
    val manageNotificationsLink: (@Composable () -> Unit)? = null
)
