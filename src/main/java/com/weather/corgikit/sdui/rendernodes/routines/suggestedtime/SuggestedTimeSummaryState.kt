/*
 * Represents the summary area as one of four exclusive cases; only Loaded carries data, which is
 * tile values plus an optional window condition.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

sealed interface SuggestedTimeSummaryState {
    data object Redacted : SuggestedTimeSummaryState

    data object Loading : SuggestedTimeSummaryState

    data class Loaded(
        val tiles: SuggestedTimeTileData,
        // Null when iconCode/wxPhraseLong is missing.
        val condition: SuggestedTimeWindowCondition?,
    ) : SuggestedTimeSummaryState

    data object Failed : SuggestedTimeSummaryState
}
