package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.graphs.data.ChartDataProvider
import com.weather.corgikit.graphs.data.ChartTimeLabels
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.utils.DashedDivider
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider

/**
 * Renders a single chart cell for the column at [index] in the trending-conditions chart grid.
 *
 * Composes the [TrendingConditionsGraph.GetChartContents] content for the column and adds
 * a vertical dashed separator between columns unless the layout omits one.
 *
 * @property items Full list of per-column label models.
 * @property graph The [TrendingConditionsGraph] instance supplying drawing logic and flags.
 * @property timeLabels Time-label models for each column, passed through to the chart contents.
 * @property resourceProvider Resource provider passed through to the chart contents.
 * @property weatherIconProvider Weather icon provider passed through to the chart contents.
 * @property chartDataProvider Chart data provider passed through to the chart contents.
 * @property columWidth Width of a single chart column.
 * @property analyticsLogger Analytics logger passed to the chart contents and the legacy arrow.
 * @property showIconOnTop Whether the icon is shown on top, passed through to the chart contents.
 * @property touchExplorationEnabled Whether touch exploration is enabled, passed through to the chart contents.
 */
internal class ChartCell(
  private val items: List<Any?>,
  private val graph: TrendingConditionsGraph,
  private val timeLabels: List<ChartTimeLabels>,
  private val resourceProvider: ResourceProvider,
  private val weatherIconProvider: WeatherIconResourceProvider,
  private val chartDataProvider: ChartDataProvider,
  private val columWidth: Float,
  private val analyticsLogger: AnalyticsLogger,
  private val showIconOnTop: Boolean,
  private val touchExplorationEnabled: Boolean
) {
  /**
   * Composes the chart cell for [index] along with a trailing dashed separator.
   *
   * The separator is omitted for the last column, for non-LowHigh charts in hourly redesign
   * mode, and for the first two columns of the LowHigh today-tab layout.
   *
   * @param scope The [LazyItemScope] of the lazy item.
   * @param index Column index within the items list.
   */
  @Composable
  operator fun invoke(
    @Suppress("UNUSED_PARAMETER") scope: LazyItemScope, // fulfill LazyItemScope receiver for composable context
    index: Int
  ) {
    // Throws ClassCastException unless the item at index is a ChartTimeLabels, and
    // IndexOutOfBoundsException if index is outside items.
    val chartTimeLabels = items[index] as ChartTimeLabels
    // Only this flag reaches the chart contents; it and the index-0 flag below both suppress the
    // divider, and only for LowHigh with the today-tab layout.
    val isTodayColumn = graph.chartType == ChartType.LowHigh &&
      index == 1 &&
      graph.applyTodayTabLayout
    val isDayOrNightColumn = graph.chartType == ChartType.LowHigh &&
      index == 0 &&
      graph.applyTodayTabLayout
    // && binds tighter than ||, so this reads (redesign && not LowHigh) || today column ||
    // day/night column.
    val shouldHaveNoDivider =
      graph.hourlyRedesignEnabled && graph.chartType != ChartType.LowHigh ||
        isTodayColumn ||
        isDayOrNightColumn
    // Legacy: arrow is drawn outside the canvas
    val drawLegacyArrow = !graph.hourlyRedesignEnabled &&
      graph.navigateTo != null &&
      index == timeLabels.lastIndex

    // Wrapped once so both branches below compose the same chart call with identical arguments.
    val savedContent = @Composable {
      graph.GetChartContents(
        resourceProvider,
        weatherIconProvider,
        timeLabels,
        index,
        graph.chartType,
        graph.chartData,
        chartDataProvider,
        columWidth,
        analyticsLogger,
        showIconOnTop,
        isTodayColumn,
        touchExplorationEnabled
      )
    }
    if (drawLegacyArrow) {
      // Box stacks children in order, so the arrow is drawn over the chart column, anchored at its
      // top start.
      Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
      ) {
        savedContent()
        graph.LegacyMoreArrow(columWidth, analyticsLogger)
      }
    } else {
      savedContent()
    }

    // render dashed divider except when:
    // 1) on last item
    // 2) a) we are in hourly redesign mode + the chart type isn't low high OR
    //    b) this is one of the first two columns of the low high today tab layout
    //    these cases have no divider
    if (index < timeLabels.lastIndex && !shouldHaveNoDivider) {
      // Emitted after the content; the bound uses timeLabels, not items, so the last time-label
      // column never gets a divider.
      DashedDivider(
        strokeWidth = 1.dp,
        color = appColors.panther10_0d7,
        modifier = Modifier
          .fillMaxHeight()
          .zIndex(0f)
      )
    }
  }
}
