package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Top-level `error` object of the pollen forecast view data. Only `message` is carried over.
 */
@JsonClass(generateAdapter = true)
data class PollenForecastViewDataError(val message: String? = null)
