/*
 * Moves a recent place into the saved places. It first clears the snackbar and then waits until
 * pending deletions are flushed. If the view model reports that the move did not happen, it opens
 * a wrapping modal. The companion object builds that modal's content. The modal's "see places"
 * action opens the edit-places page as a full-stack modal, and its dismiss action closes the
 * modal.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.runtime.Composable
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.resources.LightColors

internal class OnAddRecentLocationToSaveLocations(
    private val appSnackBar: AppSnackbar,
    private val viewModel: PlacesViewModel,
    private val placeId: String,
    private val modalViewModel: Modal,
    private val editPlacesModal: String?,
) {
    suspend operator fun invoke() {
        appSnackBar.reset()
        // Wait for pending deletions to be flushed before moving the recent place to saved.
        viewModel.awaitPendingDeletionsFlushed()
        // The returned flag is the only branch point: true ends the call with no further UI, false
        // leads to the modal.
        val moved = viewModel.moveRecentToSavedLocation(placeId)
        // The place was not moved: show the modal about the maximum number of saved places.
        if (!moved) {
            modalViewModel.show(
                variant = ModalVariant.Wrap,
                modal = { modal -> maxPlacesModalContent(editPlacesModal, modalViewModel, modal) },
                backgroundColor = LightColors.dove
            )
        }
    }

    companion object {
        private fun showPlacePage(modal: Modal, editPlacesModal: String?) {
            // When editPlacesModal is null, "see places" does nothing, so the max-places modal
            // stays open.
            editPlacesModal?.let {
                modal.show(
                    variant = ModalVariant.FullStack,
                    page = PageKey(it),
                    backgroundColor = LightColors.dove
                )
            }
        }

        @Composable
        private fun maxPlacesModalContent(
            editPlacesModal: String?,
            modalViewModel: Modal,
            modal: Modal
        ) {
            // onSeePlaces shows the page through the constructor's Modal, while onDismiss
            // dismisses the Modal instance handed into the content lambda.
            MaxNumberOfSavedPlacesModal(
                onSeePlaces = { showPlacePage(modalViewModel, editPlacesModal) },
                onDismiss = { dismissModal(modal) }
            )
        }

        private fun dismissModal(modal: Modal) {
            modal.dismiss()
        }
    }
}
