/*
 * A Moshi-adapted record of widget names whose timestamp defaults to TimeProvider.millis.
 */
package com.weather.corgikit.analytics.util

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.TimeProvider

@JsonClass(generateAdapter = true)
data class AppWidgetWrapper(
    val appWidgets: List<String>?,
    val timestamp: Long = TimeProvider.millis
)
