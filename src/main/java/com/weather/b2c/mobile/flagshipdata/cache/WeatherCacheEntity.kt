/*
 * Room row in weather_view_data_cache where the viewDataType and paramsHash pair is the primary
 * key, so each pair stores one JSON payload with its timestamps.
 */
package com.weather.b2c.mobile.flagshipdata.cache

import androidx.room.Entity

@Entity(
    tableName = "weather_view_data_cache",
    primaryKeys = ["viewDataType", "paramsHash"]
)
data class WeatherCacheEntity(
    val viewDataType: String,
    val paramsHash: String,
    val json: String,
    val storedAtMillis: Long,
    val freshUntilMillis: Long,
    val staleUntilMillis: Long,
    val forceRefresh: Boolean = false
)
