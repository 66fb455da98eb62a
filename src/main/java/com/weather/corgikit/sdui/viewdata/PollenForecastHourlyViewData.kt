/*
 * Holds one SDUI hourly pollen block: a key, the parsed response, and an error that defaults to
 * null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollenForecastHourlyViewData(
    override val key: String,
    val response: PollenForecastHourlyInstanceData?,
    val error: PollenForecastViewDataError? = null,
) : ViewData
