package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable

/**
 * Wrapper for the gate list: `{ "gates": [ {viewDataKey, allowedParams}, ... ] }`.
 */
@Serializable
public data class WeatherParamGates(
    val gates: List<WeatherParamGateEntry>,
)
