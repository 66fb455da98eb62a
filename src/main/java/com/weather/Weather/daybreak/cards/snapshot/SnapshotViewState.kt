package com.weather.Weather.daybreak.cards.snapshot

/**
 * A presentation model for cards showing results from snapshot
 *
 * There are various different states ranging from loading and error to results from the snapshot service
 */
sealed class SnapshotViewState {
    object Loading : SnapshotViewState()

    /**
     * The list is handed directly to the pager adapter.
     */
    data class Results(val snapList: List<SnapItemData>) : SnapshotViewState()
    /**
     * The view shows a generic error state and never reads this throwable.
     */
    data class Error(private val error: Throwable) : SnapshotViewState()
}
