package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the chart [listState] to the hourly item.
 *
 * @property listState The chart's lazy list state used to perform the scroll.
 * @property hourlyScrollIndex The index of the item to scroll to.
 * @property hourlyOffsetPx The pixel offset within the target item.
 */
internal class ScrollToHourlyItem(
  private val listState: LazyListState,
  private val hourlyScrollIndex: Int,
  private val hourlyOffsetPx: Float
) {
  /** Scrolls the chart to the hourly item. */
  suspend operator fun invoke() {
    // toInt truncates toward zero, so an offset of 12.7 px scrolls 12 px; the jump is immediate,
    // not animated.
    listState.scrollToItem(hourlyScrollIndex, hourlyOffsetPx.toInt())
  }
}
