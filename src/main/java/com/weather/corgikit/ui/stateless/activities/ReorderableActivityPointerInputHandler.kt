/*
 * Turns long-press-then-drag pointer input into calls on a DraggableLazyListState. The long press
 * fires haptic feedback and starts the drag. Each move updates the state and may launch a
 * coroutine that scrolls the list. Release or cancel interrupts the drag. The scroll job lives in
 * a shared MutableState so later drag events can see it.
 */
package com.weather.corgikit.ui.stateless.activities

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.weather.util.ui.compose.DraggableLazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ReorderableActivityPointerInputHandler(
    private val haptics: HapticFeedback,
    private val dragState: DraggableLazyListState,
    private val overScrollJob: MutableState<Job?>,
    private val scope: CoroutineScope
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Drag callbacks begin only after a long press. While an earlier overscroll job is still
        // active, a move only updates the drag offset.
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                // Trigger haptic feedback as soon as a long press occurs i.e. when drag mode begins.
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                dragState.onDragStart(offset)
            },
            onDragEnd = { dragState.onDragInterrupted() },
            onDragCancel = { dragState.onDragInterrupted() },
            onDrag = { change, offset ->
                change.consume()
                dragState.onDrag(offset = offset)

                if (overScrollJob.value?.isActive == true) return@detectDragGesturesAfterLongPress

                dragState
                    .checkForOverScroll()
                    .takeIf { it != 0f }
                    ?.let {
                        // A nonzero overscroll amount launches one scroll by that amount; zero
                        // calls cancel on any stored job instead.
                        overScrollJob.value =
                            scope.launch {
                                dragState.listState.scrollBy(it)
                            }
                    }
                    ?: run { overScrollJob.value?.cancel() }
            }
        )
    }
}
