package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable

/**
 * Allow-list of WeatherParams keys for a single view, identified by [viewDataKey].
 */
@Serializable
public data class WeatherParamGateEntry(
    val viewDataKey: String,
    val allowedParams: List<String>,
)
