package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scroll helper that offsets the chart [LazyListState] by half a column.
 *
 * @property listState The chart's lazy list state used to perform the scroll.
 * @property halfColumnOffsetPx Pixel offset of half a column.
 */
internal class ScrollToHalfColumn(
  private val listState: LazyListState,
  private val halfColumnOffsetPx: Float
) {
  /** Scrolls to the first item, offset by half a column. */
  suspend operator fun invoke() {
    // Lands on the first item with half a column scrolled past; 40.5f becomes 40 px after
    // truncation.
    listState.scrollToItem(0, halfColumnOffsetPx.toInt())
  }
}
