/*
 * Builds the historical-averages text for an airport from one day of almanac data, taking the
 * first value of each average list and getting the titles from resourceProvider.
 */
package com.weather.corgikit.sdui.rendernodes.travel.shared

import com.weather.corgikit.sdui.viewdata.AlmanacOneDay
import com.weather.util.ui.ResourceProvider

fun getHistoricalData(
    airportData: AlmanacOneDay?,
    resourceProvider: ResourceProvider,
): HistoricalData {
    val averageHigh = airportData?.temperatureAverageMax?.firstOrNull()
    val averageLow = airportData?.temperatureAverageMin?.firstOrNull()
    val precipitation = airportData?.precipitationAverage
    val rainAvg = airportData?.precipitationAverage?.firstOrNull()
    val snowAvg = airportData?.snowAccumulationAverage?.firstOrNull()

    // Snow above zero wins over rain and takes the snow/ice title; a non-empty precipitation list
    // uses its first value, which may itself be null.
    val rain: Pair<Double?, String> = when {
        snowAvg != null && snowAvg > 0.0 -> Pair(snowAvg, resourceProvider.string("TravelHub:snowIce"))
        precipitation != null && precipitation.isNotEmpty() -> Pair(rainAvg, resourceProvider.string("TravelHub:rainfall"))
        else -> Pair(null, resourceProvider.string("TravelHub:rainfall"))
    }

    val (precipAvg, precipTitle) = rain

    return HistoricalData(
        averageHighTempTitle = resourceProvider.string("TravelHub:averageHigh"),
        averageHighTemp = averageHigh?.let { "$it°" } ?: "--°",
        averageLowTempTitle = resourceProvider.string("TravelHub:averageLow"),
        averageLowTemp = averageLow?.let { "$it°" } ?: "--°",
        averagePrecipitation = precipAvg?.let { "%.2f in".format(it) } ?: "--in",
        averagePrecipitationTitle = precipTitle,
    )
}
