/*
 * Draws one row of the reorderable overlay list, chosen by its index in items. The row's id
 * selects the overlay from overlaysById, and reorder.draggedId marks the row being dragged. The
 * shared order state decides which row is last and hides that row's divider. The drag handle uses
 * DragReorderHandler, which gets the shared order, overscroll job, coroutine scope and list state,
 * when isRegistered is true. Otherwise a touch on the handle calls onRequestRegistration.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Renders a single overlay row of the reorderable list.
 *
 * Each row gets a `pointerInput` modifier: when registered it drives drag-and-drop reordering through the
 * shared [reorder] state, otherwise it requests registration. The row opts into animated placement via
 * `Modifier.animateItem()` and is drawn above the others while dragged.
 */
private class ReorderableOverlayItemContent(
  private val items: List<String>,
  private val overlaysById: Map<String, RadarSettingsViewModel.OverlaySelection>,
  private val reorder: LayerReorderState,
  private val settings: RadarSettingsViewModel.SettingsState,
  private val haptics: HapticFeedback,
  private val onOverlaysReordered: (List<String>) -> Unit,
  private val scope: CoroutineScope,
  private val listState: LazyListState,
  private val onRequestRegistration: () -> Unit,
  private val resourceProvider: ResourceProvider,
  private val onOverlaySelected: (OverlayConfiguration, Boolean) -> Unit,
  private val analyticsLogger: AnalyticsLogger,
  private val modal: Modal,
  private val order: MutableState<List<String>>,
  private val isRegistered: State<Boolean>,
  private val overscrollJob: MutableState<Job?>,
) {
  /**
   * Runs inside the lazy column's item scope so that the row can use animateItem.
   */
  @Composable
  operator fun invoke(scopeLazyColumn: LazyItemScope, index: Int) {
    // The index must be within items; an index out of range throws before anything is drawn.
    val id = items[index]
    // If an id has no entry in overlaysById, that index draws nothing.
    val overlay = overlaysById[id] ?: return
    val selection = overlay.overlay
    // Only the row whose id equals reorder.draggedId gets zIndex 1, so it draws above its
    // neighbours; every other row stays at 0.
    val isDragging = reorder.draggedId == id
    with(scopeLazyColumn) {
      // The divider is checked against the last id in order.value, not in items. If order is
      // empty, lastOrNull is null and every row shows a divider.
      MapTypeRow(
        titleTKey = selection.labelTKey,
        descriptionTKey = selection.description,
        thumbnail = selection.thumbnail,
        isSelected = selection.id == settings.effectiveOverlay?.id,
        isPremium = overlay.lock != null,
        resourceProvider = resourceProvider,
        onClick = OverlaySelectClick(
          overlay,
          settings,
          onOverlaySelected,
          selection,
          analyticsLogger,
          modal,
        ),
        modifier = Modifier
          .animateItem()
          .zIndex(if (isDragging) 1f else 0f)
          .graphicsLayer(GraphicsLayerBlock(isDragging, reorder))
          .testTagId(selection.id),
        showDivider = id != order.value.lastOrNull(),
        dragHandleModifier = Modifier.pointerInput(
          id,
          if (isRegistered.value) {
            // The pointer input is keyed by the row id, and the handler shares the order and
            // overscrollJob states with every other row.
            DragReorderHandler(
              reorder,
              id,
              haptics,
              onOverlaysReordered,
              order,
              overscrollJob,
              scope,
              listState,
            )
          } else {
            // Without registration, the handle does not drag and only asks for registration.
            RegistrationClickHandler(onRequestRegistration)
          },
        ),
      )
    }
  }
}
