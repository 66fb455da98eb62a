/*
 * Pairs a request name with its WidgetDataRequestParams for Moshi JSON serialization.
 */
package com.weather.Weather.widgets.repository

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetDataRequestPayload(
    val name: String,
    val params: WidgetDataRequestParams
)
