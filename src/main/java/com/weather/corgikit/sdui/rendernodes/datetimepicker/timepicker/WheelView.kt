/*
 * Draws a scrolling wheel picker: a LazyColumn whose rows tilt around the X axis by their distance
 * from the center row, which snaps to the nearest row when a scroll ends and reports it through
 * onFocusItem. Non-endless wheels pad the list with blank rows above and below so the first and
 * last values can reach the center, while endless wheels use an effectively unbounded item count
 * and wrap indices with modulo. Both the settling effect and each row's composition find the top
 * row with calculateIndexToFocus, then add the per-side row count to reach the center.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlinx.coroutines.launch

@Composable
fun WheelView(
    modifier: Modifier = Modifier,
    size: DpSize = DpSize(256.dp, 256.dp),
    startIndex: Int = 0,
    count: Int,
    visibleItemCount: Int = 3,
    isEndless: Boolean = false,
    onFocusItem: (index: Int) -> Unit,
    onVisibleItem: (index: Int) -> Unit,
    userScrollEnabled: Boolean = true,
    listState: LazyListState? = null,
    content: @Composable LazyItemScope.(index: Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current

    // Non-endless lists get visibleItemCount blank rows on each side; with count 12 and 3 visible
    // that is 18 rows.
    val itemCount = if (isEndless) count else visibleItemCount * 2 + count
    // Rows shown on each side of the center are clamped to 1..4, and the column is twice that plus
    // the center row tall, so 3 gives 7 rows.
    val lazyColumnVisibleItemCount = maxOf(1, minOf(visibleItemCount, 4))
    val lazyColumnHeight = lazyColumnVisibleItemCount * 2 + 1
    val initialFirstVisibleItemIndex =
        if(isEndless) {
            // Starts deep in the unbounded list so the wheel can also scroll upward: count 12,
            // startIndex 5 and 3 visible give 12002, whose center row 12005 maps to 12005 % 12 =
            // 5.
            startIndex + count * 1000 - visibleItemCount
        }
        else {
            startIndex
        }
    val lazyListState =
        listState ?: rememberLazyListState(initialFirstVisibleItemIndex, 0)
    // size.height is multiplied by the row count, so each row ends up size.height tall.
    val lazyColumnSize = DpSize(width = size.width, height = lazyColumnHeight * size.height.value.dp)
    val isScrollInProgress = lazyListState.isScrollInProgress
    val centeredItemIndex = remember {
        derivedStateOf { lazyListState.firstVisibleItemIndex + lazyColumnVisibleItemCount }
    }
    // Runs on first composition and whenever count changes, moving the wheel back to the start
    // row.
    LaunchedEffect(count) {
        coroutineScope.launch {
            lazyListState.scrollToItem(initialFirstVisibleItemIndex, 0)
        }
    }
    // When a scroll ends, reports the centered value and, if the top row is partly scrolled,
    // animates to the chosen row; that animation ends at offset 0, so the next run does not
    // animate again.
    LaunchedEffect(isScrollInProgress) {
        if (!isScrollInProgress) {
            val indexToFocus =
                calculateIndexToFocus(lazyListState, lazyColumnSize.height / lazyColumnHeight)
            // The non-endless branch maps past the blank padding: with 3 visible, 18 rows and top
            // index 5, (5 + 3) % 18 - 3 = 5.
            if (isEndless)
                onFocusItem((indexToFocus + lazyColumnVisibleItemCount) % count)
            else
                onFocusItem((indexToFocus + lazyColumnVisibleItemCount) % itemCount - visibleItemCount)
            if (lazyListState.firstVisibleItemScrollOffset != 0) {
                coroutineScope.launch {
                    lazyListState.animateScrollToItem(indexToFocus, 0)
                }
            }
        }
    }
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits the first value when collection starts and then each change of the
        // top row, so every row crossing gives one long-press haptic.
        snapshotFlow { lazyListState.firstVisibleItemIndex }
            .collect {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }
    }
    Box(
        modifier = modifier.height(lazyColumnSize.height).fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.height(lazyColumnSize.height).fillMaxWidth(),
            state = lazyListState,
            userScrollEnabled = userScrollEnabled,
        ) {
            // Each composed row recomputes the top row and reports the centered value to
            // onVisibleItem, so that callback runs once per row composition.
            items(
                count = if (isEndless) Int.MAX_VALUE else itemCount,
                itemContent = { index ->
                    val rotation = calculateIndexRotation(centeredItemIndex.value, index, visibleItemCount)
                    val indexToFocus = calculateIndexToFocus(lazyListState, lazyColumnSize.height / lazyColumnHeight)
                    if (isEndless)
                        onVisibleItem((indexToFocus + lazyColumnVisibleItemCount) % count)
                    else
                        onVisibleItem((indexToFocus + lazyColumnVisibleItemCount) % itemCount - visibleItemCount)
                    Box(
                        modifier = Modifier
                            .height(lazyColumnSize.height / lazyColumnHeight)
                            .fillMaxWidth()
                            .graphicsLayer { rotationX = rotation },
                        contentAlignment = Alignment.Center
                    ) {
                        // Padding rows outside lazyColumnVisibleItemCount until count +
                        // lazyColumnVisibleItemCount stay empty boxes.
                        if (isEndless) {
                            content(index % count)
                        } else if (index >= lazyColumnVisibleItemCount && index < count + lazyColumnVisibleItemCount) {
                            content((index - lazyColumnVisibleItemCount) % count)
                        }
                    }
                }
            )
        }
    }
}

/**
 * Tilt in degrees grows by offset * 6 + 1 per row from the center: with offset 3, a row two above
 * the center turns 38 degrees.
 */
@Composable
private fun calculateIndexRotation(focusedIndex: Int, index: Int, offset: Int): Float =
    (offset * 6 + 1).toFloat() * (focusedIndex - index)

/**
 * Picks the row treated as the top row: the first visible row, or the next one once it has
 * scrolled up past 30% of a row height; with a height value of 40, an offset of -12 selects index
 * + 1 while -11 keeps index. No visible rows gives 0.
 */
private fun calculateIndexToFocus(listState: LazyListState, height: Dp): Int {
    val firstItem = listState.layoutInfo.visibleItemsInfo.firstOrNull()
    val index = firstItem?.index ?: 0
    if (firstItem != null && firstItem.offset == 0) {
        return index
    }
    // Move on to the next item once the first one is scrolled past 30% of the height
    return if (firstItem != null && firstItem.offset <= -height.value * 3 / 10) index + 1 else index
}
