/*
 * Renders the edit-places modal: a scaffold whose shelf has a close action and the title, wrapped
 * around EditPlacesScreen. Inside the content, a PlacesViewModel keyed on _id drives every
 * handler, while the places UI state and the pending-deletion ids are collected as Compose state.
 * Deletes go through onDeleteClicked with the snackbar, toast and modal status. Edits open
 * editPlaceModal. Adding first flushes pending deletions synchronously, resets the snackbar, then
 * shows flushModal. The screen receives a lambda for its list, so the state reads happen wherever
 * the screen invokes it.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.ModalStatus
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * The trailing defaulted parameters come from composition locals or Koin `get()`, so callers
 * normally pass only the server-driven fields.
 */
@Composable
fun EditPlacesModalLayout(
    _id: String,
    title: String,
    dragIconName: String,
    subtitle: String?,
    deleteIconName: String,
    addButtonIconName: String,
    closeButtonIconName: String,
    savedLocationIconName: String,
    currentLocationTitle: String,
    editPlaceModal: SduiNodeDefinition?,
    flushModal: SduiNodeDefinition?,
    toastConfiguration: ToastConfiguration?,
    modalViewModel: Modal = LocalModal.current,
    appSnackBar: AppSnackbar = LocalAppSnackBar.current,
    modalStatusViewModel: ModalStatus = LocalModalStatus.current,
    placesUiStateViewModel: PlacesUiStateViewModel = get(),
    pendingPlaceDeletions: PendingPlaceDeletions = get(),
    resourceProvider: ResourceProvider = get(),
    logger: Logger = get(),
) {
    val config = ModalShelfConfig(
        trailing = ShelfAction.CloseShelfAction(
            closeIcon = when (closeButtonIconName.isBlank()) {
                // A blank name such as "" or "  " falls back to the bundled close icon instead of
                // resolving a drawable by name.
                true -> R.drawable.ic_close
                false -> resourceProvider.drawable(closeButtonIconName)
            },
        ),
        center = ShelfAction.TextAction(
            text = title,
            textStyle = AppTheme.typography.bodyMBold,
        )
    )
    val module = LoggingMetaTags.module
    // Checks whether any adapter accepts this debug tag and module before interpolating the
    // message, so no string is built when every adapter filters it out.
    if (logger.adapters.any { it.filter.d("EditPlacesModalLayout", module) }) {
        val message = "composition of EditPlacesModalLayout with _id=$_id"
        for (adapter in logger.adapters) {
            // Each adapter is filtered again individually, so only the adapters that accept the
            // tag receive the message.
            if (adapter.filter.d("EditPlacesModalLayout", module)) {
                adapter.d("EditPlacesModalLayout", module.distinct(), message)
            }
        }
    }
    // Read here, outside the content lambda, so the same colour is captured by the remembered add
    // handler and passed to the flush modal.
    val backgroundColor = getAppColors().dove
    // Side padding is fixed at 16dp, while bottom padding comes from the modal decorations' safe
    // area.
    ModalScaffold(
        shelfConfig = config,
        testTag = "editPlaces",
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding,
        ),
        content = {
            val viewModel = remember(_id) { PlacesViewModel(_id) }
            val scope = rememberCoroutineScope()
            val placesUiState = placesUiStateViewModel.uiState.collectAsState()
            val pendingDeletionIds = pendingPlaceDeletions.idsFlow.collectAsState()

            val onDeleteLocation = remember(viewModel, toastConfiguration, appSnackBar, modalStatusViewModel) {
                { place: PlaceCardData, onRevert: () -> Unit ->
                    onDeleteClicked(
                        viewModel = viewModel,
                        place = place,
                        onRevert = onRevert,
                        toastConfiguration = toastConfiguration,
                        appSnackBar = appSnackBar,
                        modalStatus = modalStatusViewModel,
                    )
                }
            }
            val onEditLocation = remember(viewModel, modalViewModel, editPlaceModal) {
                { it: PlaceCardData ->
                    onEditLocationClicked(
                        viewModel = viewModel,
                        place = it,
                        modalViewModel = modalViewModel,
                        editPlaceModal = editPlaceModal,
                    )
                }
            }
            val onFlushAndShowAddModal = remember(viewModel, appSnackBar, flushModal, modalViewModel, backgroundColor, modalStatusViewModel) {
                {
                    // Pending deletions are committed before anything else, so the add flow starts
                    // from a list without places that were only hidden.
                    viewModel.flushPendingDeletionsNow()
                    // Clears the snackbar, which may still be offering an undo for a deletion that
                    // has just been committed.
                    appSnackBar.reset()
                    // With a null flushModal the handler still flushes and resets, but no modal is
                    // shown.
                    flushModal?.let {
                        modalViewModel.show(
                            variant = ModalVariant.FullStack(false),
                            backgroundColor = backgroundColor,
                            modalStatus = modalStatusViewModel,
                        ) {
                            // Renders the captured non-null `flushModal` definition as the modal
                            // body.
                            Render(flushModal)
                        }
                    }
                    // Forces the lambda to return Unit rather than whatever the `let` chain
                    // yields.
                    Unit
                }
            }
            val onFlushPendingDeletions = remember(scope, viewModel) {
                { scope.launch { viewModel.flushPendingDeletionsNow() }; Unit }
            }
            // Supplies the visible places with the pending deletions filtered out
            val visibleState = remember(placesUiState, pendingDeletionIds) {
                {
                    // Reads `.value` inside the lambda, so each call sees the latest collected
                    // state even though the remembered lambda itself is reused, because the State
                    // objects it is keyed on stay the same.
                    val listBeforeSanitization = placesUiState.value.withVisibleLocationsList()
                    // For example, visible places A, B and C with pending ids {B} yield A and C,
                    // so a place awaiting deletion disappears before the deletion is flushed.
                    val listAfterSanitization = listBeforeSanitization.withPendingDeletionsFilteredOut(pendingDeletionIds.value)
                    listAfterSanitization
                }
            }

            EditPlacesScreen(
                currentLocationTitle = currentLocationTitle,
                addButtonIconName = addButtonIconName,
                dragIconName = dragIconName,
                currentLocationIconName = subtitle,
                deleteIconName = deleteIconName,
                savedLocationIconName = savedLocationIconName,
                onDeleteClicked = onDeleteLocation,
                onEditLocationNameClicked = onEditLocation,
                onAddNewLocationClicked = onFlushAndShowAddModal,
                onCurrentLocationCardClicked = onFlushPendingDeletions,
                appResourceProvider = resourceProvider,
                viewModel = viewModel,
                stateProvider = visibleState,
            )
        },
    )
}
