/*
 * Holds what is shown for one seasonal index: resource ids for text, colors and icons, a ratio,
 * optional hourly and daily bar charts, map settings and a priority. BarChartData groups labelled
 * points with a maxValue and hands their bars to WeatherBarChart.
 */
package com.weather.android.daybreak.model

import com.weather.Weather.daybreak.cards.seasonal.WeatherBarChart

/**
 * Defines the content for an index
 */
data class SeasonalHubIndex(
        val nameId: Int,
        private val metricId: Int,
        val ratio: Float,
        private val index: Int,
        val colorId: Int,
        val iconId: Int,
        val titleId: Int,
        val subtitleId: Int,
        val hourlyChartData: BarChartData?,
        val dailyChartData: BarChartData?,
        val chartHighIconId: Int,
        val chartLowIconId: Int,
        val aboutTitleId: Int,
        val aboutBodyId: Int,
        val mapTitleId: Int,
        val mapProduct: String,
        val mapLegendId: Int,
        val priority: Int) {

    /**
     * barData is mapped again from dataPoints on every read, so it keeps the points' order and is
     * not cached.
     */
    data class BarChartData(val dataPoints: List<BarChartDataPoint>, val maxValue: Int) {
        val barData: List<WeatherBarChart.BarData>
            get() = dataPoints.map { it.barData }
    }

    /**
     * Pairs two label strings with one bar, so the labels stay aligned with their bar when barData
     * is extracted.
     */
    data class BarChartDataPoint(val titleTime: String,
                                 val titleText: String,
                                 val barData: WeatherBarChart.BarData)
}
