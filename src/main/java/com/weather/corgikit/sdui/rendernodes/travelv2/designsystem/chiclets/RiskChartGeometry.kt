/*
 * Exposes the chart dimensions as public read-only values, each copied from a top-level constant.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.ui.unit.Dp

/** Layout dimensions of the risk chart. */
object RiskChartGeometry {
    val plotHeight: Dp = PlotHeight
    val axisLabelHeight: Dp = AxisLabelHeight
    val bandLabelBottomInset: Dp = BandLabelBottomInset
    val markerSize: Dp = MarkerSize
    val bandLabelLineHeightAtFontScaleOne: Dp = BandChartLineHeightAtFontScaleOne
}
