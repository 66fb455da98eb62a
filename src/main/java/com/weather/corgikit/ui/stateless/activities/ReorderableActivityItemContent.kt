/*
 * Renders one row of a reorderable activity list inside a lazy list. The row at the given index is
 * drawn as an ActivityReorderCard and marked as dragged when it matches the drag state's dragged
 * index. It also gets an item-placement animation and accessibility semantics that offer move up
 * and move down custom actions when dragging is enabled.
 */
package com.weather.corgikit.ui.stateless.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setCustomActions
import com.weather.util.ui.compose.DraggableLazyListState
import kotlinx.collections.immutable.ImmutableList

class ReorderableActivityItemContent(
    private val items: List<ReorderableActivity>,
    private val dragHandleDescription: String,
    private val dragState: DraggableLazyListState,
    private val mergeRows: Boolean,
    private val dragEnabled: Boolean,
    private val activities: ImmutableList<ReorderableActivity>,
    private val moveUpLabel: String,
    private val moveDownLabel: String,
    private val latestOnMove: State<(from: Int, to: Int) -> Unit>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val activity = items[index]
        // True only for the row whose index equals the drag state's current dragged index; every
        // other row renders as not dragged.
        val isDragged = dragState.currentIndexOfDraggedItem == index
        val modifier =
            Modifier
                .animateItem()
                .semantics(mergeDescendants = mergeRows) {
                    // With dragging disabled no custom actions are set, so the semantics only
                    // apply the descendant merge chosen by mergeRows.
                    if (dragEnabled) {
                        // The move callback is read from latestOnMove here, so the actions call
                        // its current value.
                        setCustomActions(
                            reorderActions(
                                currentIndex = index,
                                lastIndex = activities.lastIndex,
                                moveUpLabel = moveUpLabel,
                                moveDownLabel = moveDownLabel,
                                onMove = latestOnMove.value)
                        )
                    }
                }
        ActivityReorderCard(
            activity = activity,
            dragHandleDescription = dragHandleDescription,
            isDragged = isDragged,
            modifier = modifier,
        )
    }
}
