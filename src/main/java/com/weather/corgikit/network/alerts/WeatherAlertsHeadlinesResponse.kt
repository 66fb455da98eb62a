package com.weather.corgikit.network.alerts

import com.squareup.moshi.JsonClass

/**
 * Response holding the weather alert headlines and their paging metadata.
 */
@JsonClass(generateAdapter = true)
data class WeatherAlertsHeadlinesResponse(
    val metadata: WeatherAlertsMetadata? = null,
    val alerts: List<WeatherAlertHeadline>? = null
)
