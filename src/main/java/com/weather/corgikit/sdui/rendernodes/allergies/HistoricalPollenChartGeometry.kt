/*
 * Splits the chart width into equal slots, one per bar, and maps bar indexes to x positions and
 * touches back to indexes.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

/** Horizontal layout math for the historical pollen bar chart, in pixels. */
object HistoricalPollenChartGeometry {
    fun barStride(chartWidthPx: Float, barCount: Int): Float = chartWidthPx / barCount

    /**
     * Example: width 300 with 3 bars gives stride 100, so bar 1 is centered at 150.
     */
    fun barCenterX(index: Int, chartWidthPx: Float, barCount: Int): Float =
        (index + 0.5f) * barStride(chartWidthPx, barCount)

    /**
     * Truncates to the slot index, then clamps, so touches left or right of the chart select the
     * first or last bar.
     */
    fun monthIndexForTouchX(touchXPx: Float, chartWidthPx: Float, barCount: Int): Int =
        (touchXPx / barStride(chartWidthPx, barCount)).toInt().coerceIn(0, barCount - 1)

    /**
     * Centers the tooltip on the bar but keeps it inside the chart; a tooltip wider than the chart
     * is pinned to 0.
     */
    fun tooltipLeftOffsetPx(
        selectedIndex: Int,
        chartWidthPx: Float,
        barCount: Int,
        tooltipWidthPx: Float,
    ): Float =
        (barCenterX(selectedIndex, chartWidthPx, barCount) - tooltipWidthPx / 2f)
            .coerceIn(0f, (chartWidthPx - tooltipWidthPx).coerceAtLeast(0f))
}
