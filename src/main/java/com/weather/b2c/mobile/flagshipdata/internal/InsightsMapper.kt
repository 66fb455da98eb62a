/*
 * Converts upstream insights for one request, using the activity selection, the WeatherData
 * snapshot and the params that were fixed when the mapper was built.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.data.client.Insights
import com.weather.weatherkit.valueOrNull
import com.weather.b2c.mobile.flagshipdata.data.client.Insights as InsightsDal

/**
 * Maps upstream [Insights] to DAL insights, adds the personalized activity
 * insight for the selection using the current observations' day/night, and
 * filters the result to the requested insight type.
 */
internal class InsightsMapper(
    private val activitySelection: Pair<String, ActivitySegmentMapping>,
    private val data: WeatherData,
    private val params: WeatherParams,
) : (Insights) -> InsightsDal {
    override fun invoke(it: Insights): InsightsDal {
        val result = it.toDal()
        // Filtering runs last, so the added personalized activity insight is also dropped unless
        // it matches params.insightType; a null day part is passed when current observations give
        // no value.
        return withPersonalizedActivityInsight(
            dal = result,
            selection = activitySelection,
            dayPart = data.currentObservations.valueOrNull()?.dayOrNight,
        ).filteredFor(params.insightType)
    }
}
