package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.lists.elements.ReorderListCard
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.compose.rememberDraggableLazyListState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

private const val TAG = "ReorderList"

/**
 * The saved order is keyed on customPillDataList, so a new input list discards any local
 * reordering.
 */
@Composable
public fun ReorderList(
    customPillDataList: List<String>,
    reorderListViewModel: ReorderListViewModel,
    canDragPills: Boolean,
    logger: Logger = koinInject()
) {
    // hold the coroutine scope
    val scope = rememberCoroutineScope()
    // save list order
    var savedPillOrder by remember(customPillDataList) { mutableStateOf(customPillDataList) }

    val haptics = LocalHapticFeedback.current
    // Remember our own LazyListState, ignoring the default item placement
    val dragDropListState = rememberDraggableLazyListState { _, _ -> }
    // The list state's indices match savedPillOrder's, so from=0, to=2 on [A, B, C] moves
    // A to the end. A move with either end outside the list is dropped.
    dragDropListState.onItemMoved = { from, to ->
        /*  the trailing spacer is not a card, */
        /*  so make sure both positions stay inside the list */
        if (to in 0..savedPillOrder.lastIndex && from in 0..savedPillOrder.lastIndex) {
            // A new list is assigned rather than mutated in place, so the state change is seen and
            // the items recompose.
            savedPillOrder = savedPillOrder.toMutableList().apply {
                // Removal happens before insertion on the copy: removeAt(0) leaves [B, C], and
                // add(2, A) gives [B, C, A].
                add(to, removeAt(from))
            }
            // The view model gets every intermediate order while the drag goes on, not only the
            // final one.
            reorderListViewModel.updatePillsOrder(savedPillOrder)
        }
    }

    //  get overscroll and check when dragging the item to the top or bottom
    //  where the list can be automatically scrolled
    var overscrollJob by remember { mutableStateOf<Job?>(null) }
    // position of the dragged item, null while nothing is dragged
    var draggedItemPosition by remember { mutableStateOf<Int?>(null) }

    LazyColumn(
        state = dragDropListState.listState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(top = 40.dp),
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.dove)
            .pointerInput(canDragPills) {
                // only allow the user to drag if canDragPills is true
                if (canDragPills){
                // Dragging starts only after a long press, so plain swipes still scroll the list.
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset ->
                        draggedItemPosition = dragDropListState.onDragStart(offset)
                        if (savedPillOrder.indices.contains(draggedItemPosition ?: -1)) {
                            // Only a position on a card gets haptic feedback.
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                    },
                    onDragEnd = {
                        dragDropListState.onDragInterrupted()
                        draggedItemPosition = null
                    },
                    onDragCancel = {
                        dragDropListState.onDragInterrupted()
                        draggedItemPosition = null
                    },
                    onDrag = { change, offset ->
                        change.consume()
                        dragDropListState.onDrag(offset = offset)
                        draggedItemPosition = dragDropListState.currentIndexOfDraggedItem

                        if (overscrollJob?.isActive == true)
                            return@detectDragGesturesAfterLongPress

                        dragDropListState
                            .checkForOverScroll()
                            .takeIf { it != 0f }
                            ?.let {
                                // Only one auto-scroll job runs at a time. A new one starts only
                                // after the previous one finished, and a zero overscroll cancels
                                // the running one.
                                overscrollJob = scope.launch {
                                    dragDropListState.listState.scrollBy(it)
                                }
                            }
                            ?: run { overscrollJob?.cancel() }
                    }
                )
                }
            }
    ) {
        //  log reordered sequence
        savedPillOrder.let {
            // This runs whenever the list content is rebuilt, logging each intermediate order
            // during a drag.
            logger.d(TAG, LoggingMetaTags.module) { "savedPillOrder: $savedPillOrder" }
        }
        //  display the saved pills order
        itemsIndexed(
            items = savedPillOrder,
        ) { index, translationKey ->
            ReorderListCard(
                modifier = Modifier
                    //  animate changes, example: elements moving down when inserting
                    .animateItem()
                    //  make the item follow the drag
                    .graphicsLayer {
                        //  only the currently dragged item is displaced,
                        //  otherwise the item stays in place
                        translationY = dragDropListState.elementDisplacement
                            ?.takeIf {
                                //  the dragged item index matches the card index
                                index == dragDropListState.currentIndexOfDraggedItem
                            }
                            ?: 0f
                    },
                title = translationKey,
                iconName = ReorderListViewModel.translationKeysToPillsIconMapping[translationKey],
                null,
                null,
                selected = index == (draggedItemPosition ?: -1),
            )
        }
        //  spacing after the last card
        item {
            // This spacer is an extra list item after the cards, not part of savedPillOrder.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
