package com.weather.corgikit.sdui.designlib.places

import com.weather.corgikit.sdui.AppSnackbar

/**
 * Same steps as OnAddRecentLocationToSaveLocations, but the move result is ignored, so a failed
 * move shows nothing.
 */
internal class MoveRecentLocationToSavedLocation(
    private val appSnackBar: AppSnackbar,
    private val viewModel: PlacesViewModel,
    private val placeId: String,
) {
    suspend operator fun invoke() {
        appSnackBar.reset()
        // Wait for pending deletions to be flushed before moving the recent place to saved.
        viewModel.awaitPendingDeletionsFlushed()
        viewModel.moveRecentToSavedLocation(placeId)
    }
}
