/*
 * Watches a bottom sheet's swipe target and dismisses the modal with the current status id when
 * that target changes to collapsed.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private fun AnchoredDraggableState<SwipeableStatesAnchor>.targetAnchorOf() =
    targetValue

// Dismisses this modal once the sheet's target anchor changes to collapsed
internal fun observeSheetAnchor(
    sheetSwipeableState: AnchoredDraggableState<SwipeableStatesAnchor>,
    viewModel: ModalViewModel,
    modalState: ModalState,
    scope: CoroutineScope,
) {
    // snapshotFlow emits only when the target changes. drop(1) skips its first value, so a sheet
    // that starts out collapsed is not dismissed at once.
    snapshotFlow { sheetSwipeableState.targetAnchorOf() }
        .drop(1)
        .onEach { anchor ->
            if (anchor == SwipeableStatesAnchor.Collapsed) {
                // The id is read when the target changes, not when observing starts.
                viewModel.dismiss(id = modalState.modalStatus.id)
            }
        }
        .launchIn(scope)
}
