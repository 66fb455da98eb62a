/*
 * Bundles the chart's month labels, counts, maximum count, peak index and peak rows into one
 * immutable value.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import kotlinx.collections.immutable.ImmutableList

/**
 * hasData defaults to true, so it is false only when a caller passes false.
 */
data class HistoricalPollenChartData(
    val monthLabels: ImmutableList<String>,
    val pollenCounts: ImmutableList<Double>,
    val maxPollenCount: Double,
    val peakMonthIndex: Int,
    val peakRows: ImmutableList<PeakRowData>,
    val hasData: Boolean = true,
)
