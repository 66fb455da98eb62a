/*
 * Caps UV index values in hourly and current observations at a reference value taken from the
 * trending UV index insight. Both apply functions return their input unchanged when it is not a
 * success, has a null value, or no reference can be read. The reference comes from the first entry
 * of the insight supplement's firstDayValues array. The hourly cap also rewrites each lowered
 * hour's description, while the current correction changes only uvIndex.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.client.CurrentObservations
import com.weather.weatherkit.data.client.HourlyUvIndex
import com.weather.weatherkit.data.client.Insights
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Compared for exact equality with insightType, so any other spelling or case matches nothing.
 */
internal const val TRENDING_UV_INDEX_INSIGHT_TYPE = "trendingUvIndexInsight"

internal fun applyTrendingUvIndexCap(
    hourlyUvIndex: WeatherResult<HourlyUvIndex>,
    insights: WeatherResult<Insights>,
): WeatherResult<HourlyUvIndex> {
    if (hourlyUvIndex !is WeatherResult.Success) return hourlyUvIndex
    val hourly = hourlyUvIndex.value ?: return hourlyUvIndex
    // Returning the original result here means an absent or unparseable insight never triggers the
    // copy below.
    val referenceUvIndex = trendingUvIndexReferenceOrNull(insights) ?: return hourlyUvIndex
    // Only the leading run of daytime ("D") hours is capped; the first other hour ends it.
    var allDay = true
    val cappedHours =
        hourly.hours.map { hour ->
            if (hour.dayIndicator != "D") {
                // allDay never turns back to true. So with hours D,D,N,D, UV 8,6,0,9 and a
                // reference of 5, the result is 5,5,0,9.
                allDay = false
            }
            val uvIndex = hour.uvIndex
            // An hour with a null uvIndex is kept as it is, but it does not end the daytime run.
            if (allDay && uvIndex != null && uvIndex > referenceUvIndex) {
                hour.copy(
                    uvIndex = referenceUvIndex,
                    uvDescription = uvDescriptionFor(referenceUvIndex),
                )
            } else {
                hour
            }
        }
    val capped = hourly.copy(hours = cappedHours)
    return WeatherResult.Success(capped)
}

internal fun applyTrendingUvIndexCorrection(
    currentObservations: WeatherResult<CurrentObservations>,
    insights: WeatherResult<Insights>,
): WeatherResult<CurrentObservations> {
    if (currentObservations !is WeatherResult.Success) return currentObservations
    val current = currentObservations.value ?: return currentObservations
    val referenceUvIndex = trendingUvIndexReferenceOrNull(insights) ?: return currentObservations
    // This only ever lowers the value. An equal or higher reference returns the very same result
    // object.
    return if (referenceUvIndex < current.uvIndex) {
        WeatherResult.Success(current.copy(uvIndex = referenceUvIndex))
    } else {
        currentObservations
    }
}

internal fun trendingUvIndexReferenceOrNull(insights: WeatherResult<Insights>): Int? {
    val value = insights.valueOrNull() ?: return null
    // When several insights share the type, only the first one is read.
    val insight =
        value.insights
            ?.firstOrNull { it.insightType == TRENDING_UV_INDEX_INSIGHT_TYPE }
            ?: return null
    return firstDayUvIndexOrNull(insight.supplement)
}

private fun firstDayUvIndexOrNull(supplement: JsonElement?): Int? {
    val jsonObject = supplement as? JsonObject ?: return null
    val firstDayValues = jsonObject["firstDayValues"] ?: return null
    val jsonArray = firstDayValues as? JsonArray ?: return null
    val firstValue = jsonArray.firstOrNull() ?: return null
    val jsonPrimitive = firstValue as? JsonPrimitive ?: return null
    // contentOrNull is null for a JSON null, and toIntOrNull rejects fractional text such as
    // "3.5", so either case gives no reference.
    val number = jsonPrimitive.contentOrNull ?: return null
    return number.toIntOrNull()
}

/**
 * The bands are closed on the upper edge, so 2 maps to Low, 6 to High and 11 to Extreme. Negative
 * values fall into Low.
 */
private fun uvDescriptionFor(uvIndex: Int): String =
    when {
        uvIndex <= 2 -> "Low"
        uvIndex <= 5 -> "Moderate"
        uvIndex <= 7 -> "High"
        uvIndex <= 10 -> "Very High"
        else -> "Extreme"
    }
