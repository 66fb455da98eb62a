/*
 * Draws one row of the radar layer list and connects its drag gestures to the shared reorder
 * state. Each time it composes, it finds the row's id from items, looks up the layer model, and
 * builds a drag modifier, move controls and a row modifier for MapLayerRow. While a drag is in
 * progress, onDrag replaces the shared order with the result of reorder.onDrag. When the drag ends
 * or is cancelled, the final order is reported through latestActions. overscrollJob is shared by
 * all rows, so only one auto-scroll coroutine runs at a time.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Stateless item content for reorderable radar layer rows.
 *
 * @param items Layer ids in current display order.
 * @param layersById Layer row models indexed by id.
 * @param reorder Drag state of the reorderable list.
 * @param section Section data that decides whether its layers can be reordered.
 * @param haptics Haptic feedback used for drag lifecycle events.
 * @param latestActions Latest menu action state for detached callbacks.
 * @param scope Coroutine scope used for overscroll animation.
 * @param listState List state used to inspect drag overscroll.
 * @param actions Stable action callbacks for row events.
 * @param order Mutable current order state.
 * @param overscrollJob Mutable overscroll coroutine state.
 */
internal class RadarMapLayerItemContent(
    private val items: List<String>,
    private val layersById: Map<String, RadarMapLayerItemData>,
    private val reorder: LayerReorderState,
    private val section: RadarMapTypeSectionData,
    private val haptics: HapticFeedback,
    private val latestActions: State<RadarMapMenuActions>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val actions: RadarMapMenuActions,
    private val order: MutableState<List<String>>,
    private val overscrollJob: MutableState<Job?>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val id = items[index]
        // If an id has no model in layersById, its row draws nothing at all.
        val layer = layersById[id] ?: return
        val isDragged = reorder.draggedId == id
        // idx is the row's place in the live order, which can differ from index while a drag
        // rewrites order; indexOf gives -1 if the id is not in order.
        val idx = order.value.indexOf(id)
        val dragModifier = if (section.canReorder) {
            // Keying pointerInput on id restarts the gesture detector when this slot shows a
            // different layer.
            Modifier.pointerInput(id) {
                // Ending and cancelling a drag both stop and clear the scroll job before
                // reporting, so no scroll runs after the drop. They read latestActions so that the
                // gesture block, built once per id, still calls the newest callbacks.
                detectDragGestures(
                    onDragStart = {
                        reorder.onDragStart(id)
                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                    onDragEnd = {
                        overscrollJob.value?.cancel()
                        overscrollJob.value = null
                        reorder.onDragInterrupted()
                        latestActions.value.onLayersReordered(order.value.toImmutableList())
                    },
                    onDragCancel = {
                        overscrollJob.value?.cancel()
                        overscrollJob.value = null
                        reorder.onDragInterrupted()
                        latestActions.value.onLayersReordered(order.value.toImmutableList())
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        order.value = reorder.onDrag(dragAmount.y, order.value)
                        // Scrolls the list while the dragged row is held past its edge.
                        if (overscrollJob.value?.isActive != true) {
                            // A scroll is launched only when no job is active, so a stream of drag
                            // events never stacks coroutines, and each step scrolls by whatever
                            // reorder.overscroll returns at that moment.
                            overscrollJob.value = scope.launch {
                                listState.scrollBy(reorder.overscroll())
                            }
                        }
                    },
                )
            }
        } else {
            // Rows that cannot be reordered ask for registration when a drag starts.
            Modifier.pointerInput(id) {
                // onDrag is left empty, so these rows react only to the start of a drag and never
                // move.
                detectDragGestures(
                    onDragStart = { latestActions.value.onRequestRegistration() },
                    onDrag = { _, _ -> },
                )
            }
        }
        // Move controls are built from the live position and the last index of order. Their
        // callback reports the reordered list from moved without writing it back into order.
        val controls = if (section.canReorder) {
            layerMoveActions(
                index = idx,
                lastIndex = order.value.lastIndex,
                controls = section.reorder,
                onLayersReordered = { from, to ->
                    latestActions.value.onLayersReordered(
                        order.value.moved(from, to).toImmutableList(),
                    )
                },
            )
        } else {
            // A section that cannot be reordered shows no move controls.
            emptyList()
        }
        val dragHandleDescription = section.reorder.dragHandleDescription
        // The divider is hidden only for the last id in the live order, so it follows a row as it
        // is dragged.
        val showDivider = id != order.value.lastOrNull()
        // The dragged row is drawn above its neighbours and shifted by draggedDisplacement, while other
        // rows stay at zero offset and use animateItem to slide into place.
        val rowModifier = with(itemScope) { Modifier.animateItem() }
            .zIndex(if (isDragged) 1f else 0f)
            .graphicsLayer { translationY = if (isDragged) reorder.draggedDisplacement else 0f }
            .testTagId(layer.id)
            .navigatorTarget(layer.id)
        // Selection calls actions directly instead of latestActions.
        MapLayerRow(
            layer,
            dragHandleDescription,
            controls,
            { actions.onLayerSelected(layer.id) },
            showDivider,
            rowModifier,
            dragModifier,
        )
    }
}
