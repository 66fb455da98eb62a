/*
 * Renders the x axis label at one index of a lazy list by choosing among three chart label
 * composables that all receive the same arguments. When showAll is set, XaxisLabel is used.
 * Otherwise the parity of highLightedLabelIndex, not of the item index, picks EvenIndexLabel or
 * OddIndexLabel, so every item in the row takes the same branch.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

// Content of a single x axis label item
internal class LabelsItemContent(
  private val items: List<String>,
  private val showAll: Boolean,
  private val chart: BarChart,
  private val columnWidth: Float,
  private val labelColor: Color,
  private val highLightedLabelIndex: Int,
  private val hasCurrentCircularBackground: Boolean?,
  private val selectedBackgroundColor: Color,
  private val selectedOptionLabelColor: Color,
  private val timeLabels: ImmutableList<String>
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    i: Int
  ) {
    // The value is unused. This only fails fast when i lies outside items.
    items.get(i)
    if (showAll) {
      chart.XaxisLabel(
        columnWidth,
        labelColor,
        i,
        highLightedLabelIndex,
        hasCurrentCircularBackground,
        selectedBackgroundColor,
        selectedOptionLabelColor,
        timeLabels
      )
    } else {
      // For example, highlighted index 4 sends every item, item 3 included, to EvenIndexLabel. A
      // negative odd index gives -1 here and also goes to OddIndexLabel.
      if (highLightedLabelIndex % 2 == 0) {
        chart.EvenIndexLabel(
          columnWidth,
          labelColor,
          i,
          highLightedLabelIndex,
          hasCurrentCircularBackground,
          selectedBackgroundColor,
          selectedOptionLabelColor,
          timeLabels
        )
      } else {
        chart.OddIndexLabel(
          columnWidth,
          labelColor,
          i,
          highLightedLabelIndex,
          hasCurrentCircularBackground,
          selectedBackgroundColor,
          selectedOptionLabelColor,
          timeLabels
        )
      }
    }
  }
}
