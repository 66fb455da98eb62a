/*
 * Gives an NChart value axis a fixed numeric range from 0 to 27 in steps of 1, and returns null
 * for the date range, date step and tick labels.
 */
package com.weather.Weather.graph

import com.nchart3d.NChart.NChartValueAxis
import com.nchart3d.NChart.NChartValueAxisDataSource
import com.weather.Weather.precipgraph.PrecipIntensityChartItem
import java.util.Date

/**
 * X axis data source with a fixed numeric range; date-based values and custom ticks are not provided.
 */
class XAxisDataSource(
    private val precipIntensityList: List<PrecipIntensityChartItem>,
    nowLabel: String
): NChartValueAxisDataSource {

    override fun min(axis: NChartValueAxis?): Number? {

        return 0
    }

    override fun max(axis: NChartValueAxis?): Number? {

        // With a minimum of 0 and a step of 1, this upper bound yields 28 integer positions, 0
        // through 27.
        return 27
    }

    override fun step(axis: NChartValueAxis?): Number? {

        return 1
    }

    override fun dateStep(axis: NChartValueAxis?): Number? {
        return null
    }

    override fun maxDate(axis: NChartValueAxis?): Date? {
        return null
    }

    override fun minDate(axis: NChartValueAxis?): Date? {
        return null
    }

    override fun ticks(axis: NChartValueAxis?): Array<String>? {
        return null
    }
}
