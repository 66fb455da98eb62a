/*
 * Three required strings, read and written as JSON by WidgetDataRequestParamsJsonAdapter.
 */
package com.weather.Weather.widgets.repository

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetDataRequestParams(
    val geocode: String,
    val units: String,
    val language: String
)
