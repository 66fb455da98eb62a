/*
 * A closed set of states for the results region, so a `when` over it must handle all four cases.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.search

import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem
import kotlinx.collections.immutable.ImmutableList

sealed interface ResultsState {
    data object Idle : ResultsState
    data object NoResults : ResultsState
    enum class ErrorType { NETWORK, API }
    /**
     * Carries only the error category, with no message or cause.
     */
    data class Error(val type: ErrorType) : ResultsState
    data class Results(val items: ImmutableList<TravelPlaceItem>) : ResultsState
}
