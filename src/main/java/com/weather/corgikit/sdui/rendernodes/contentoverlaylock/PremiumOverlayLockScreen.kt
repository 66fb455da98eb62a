/*
 * Shows a vertical list of activity pills that the user can reorder by long-pressing and dragging.
 * Outside previews, the starting order comes from the view model for this id. Each move reported
 * by the draggable list state is handed to the view model along with the state holder, and the
 * list recomposes from that state. While dragging near an edge, at most one scroll coroutine at a
 * time moves the list.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.lists.elements.ReorderListCard
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.ui.compose.rememberDraggableLazyListState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sample pills that feed only the preview below.
 */
val runningCustomizableExample =
    PillData(
        id = "running",
        title = "Running",
        icon = "twc-flagship/activityhub/icons/running_icon.png",
    )

val hikingCustomizableExample =
    PillData(
        id = "hiking",
        title = "Hiking",
        icon = "twc-flagship/activityhub/icons/hiking_icon.png",
    )

val cyclingCustomizableExample =
    PillData(
        id = "cycling",
        title = "Cycling",
        icon = "twc-flagship/activityhub/icons/cycling_icon.png",
    )

/**
 * The preview runs in inspection mode, so the view model's stored order is skipped and the pills
 * appear as listed here.
 */
@Preview(showBackground = true)
@Composable
fun PremiumOverlayLockScreenPreview() {
    PremiumOverlayLockScreen(
        "0",
        PremiumOverlayLockContent(
            title = "Customize Your Activities",
            cancelButtonText = "Cancel",
            doneButtonText = "Done",
            instructionText = "Drag and drop activities into the order you prefer. You’ll then see the forecast for your favorite activities first.",
            pillLabelWithDynamicIcon = persistentListOf(
                runningCustomizableExample,
                cyclingCustomizableExample,
                hikingCustomizableExample,
            ),
        ),
    )
}

@Composable
fun PremiumOverlayLockScreen(
    _id: String,
    content: PremiumOverlayLockContent,
) {
    val coroutineScope = rememberCoroutineScope()
    // Tracks the edge auto-scroll coroutine so a new one is launched only after the previous one
    // has finished.
    var overScrollJob by remember { mutableStateOf<Job?>(null) }

    val viewModel = sduiViewModel<PremiumOverlayLockViewModel>(GenericIdData(_id))

    // Previews have no stored order, so the content's order is shown as is
    val pillList = if (LocalInspectionMode.current) {
        content.pillLabelWithDynamicIcon.toList()
    } else {
        viewModel.getSortedPillData(content.pillLabelWithDynamicIcon)
    }
    // Because remember has no keys, this state keeps the order from the first composition. A later
    // pillList value does not replace it, so only reorderPills changes what is shown.
    val sortedPillLabelWithDynamicIcon = remember { mutableStateOf(pillList) }

    val hapticFeedback = LocalHapticFeedback.current
    // The from and to indices go straight to the view model together with the state holder, so the
    // view model rewrites the list the LazyColumn reads.
    val state = rememberDraggableLazyListState(
        onMove = { from, to -> viewModel.reorderPills(from, to, sortedPillLabelWithDynamicIcon) },
    )

    val verticalArrangement = Arrangement.spacedBy(8.dp)
    val draggableModifier = with(state) {
        Modifier
            .padding(top = 16.dp)
            .fillMaxSize()
            .pointerInput(Unit) {
                // Dragging starts only after a long press, so a plain swipe still scrolls the list
                // normally.
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset ->
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        onDragStart(offset)
                    },
                    onDragEnd = {
                        onDragInterrupted()
                    },
                    onDragCancel = {
                        onDragInterrupted()
                    },
                    onDrag = { change, offset ->
                        change.consume()
                        onDrag(offset)
                        if (overScrollJob?.isActive != true) {
                            // A nonzero result from checkForOverScroll launches scrollBy for that
                            // amount, for example 12f. Drag events that arrive while that scroll
                            // is running skip this check. A zero result goes to the cancel branch
                            // instead.
                            checkForOverScroll()
                                .takeIf { it != 0f }
                                ?.let {
                                    overScrollJob = coroutineScope.launch { listState.scrollBy(it) }
                                }
                                ?: run { overScrollJob?.cancel() }
                        }
                    }
                )
            }
    }

    LazyColumn(
        modifier = draggableModifier,
        state = state.listState,
        verticalArrangement = verticalArrangement,
    ) {
        // Each whole PillData is its own key, so the pills must be distinct: two equal pills would
        // produce duplicate keys, which LazyColumn rejects.
        items(sortedPillLabelWithDynamicIcon.value, key = { it }) { pill ->
            val cardModifier = Modifier.animateItem()

            // A null title or icon is shown as an empty string, and no drag handle icon is passed.
            ReorderListCard(
                modifier = cardModifier,
                title = pill.title ?: "",
                imageUrl = pill.icon ?: "",
                handleIconName = null,
            )
        }
    }
}
