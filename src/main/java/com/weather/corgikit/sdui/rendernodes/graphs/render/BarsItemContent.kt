/*
 * Renders the bar at one index of a lazy list. It reads that index's entry from parallel lists:
 * value, colors and icon flag. It also reads the next value, which is null for the last bar, and
 * hands everything to chart.Bar. A callback that writes into the shared wasAnimatedArray goes
 * along with them. Every list must cover every index of items.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

// Content of a single bar item in the bars list
internal class BarsItemContent(
  private val items: List<String>,
  private val yValues: ImmutableList<Double>,
  private val chart: BarChart,
  private val columWidth: Float,
  private val color: ImmutableList<Color>,
  private val backgroundColor: ImmutableList<Color>,
  private val wasAnimatedArray: Array<Boolean>,
  private val yLabelRowWidth: Float,
  private val shouldAddIcon: PersistentList<Boolean>
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    i: Int
  ) {
    // The result is discarded. The call only fails fast when i lies outside items.
    items.get(i)
    val yValue: Double = yValues.get(i)
    val nextYValue: Double? = yValues.getOrNull(i + 1)
    val addIcon: Boolean = shouldAddIcon.get(i)
    // Remembered per array and index so the same lambda survives recomposition. It writes the
    // plain array in place, which does not itself trigger recomposition.
    val updateWasAnimatedArray: (Boolean) -> Unit = remember(wasAnimatedArray, i) {
      { wasAnimated: Boolean -> wasAnimatedArray[i] = wasAnimated }
    }
    chart.Bar(
      columWidth,
      yValue,
      nextYValue,
      i,
      color.get(i),
      backgroundColor.get(i),
      wasAnimatedArray,
      yLabelRowWidth,
      addIcon,
      updateWasAnimatedArray
    )
  }
}
