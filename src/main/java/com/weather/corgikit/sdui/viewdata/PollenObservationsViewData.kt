package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * ViewData holding a pollen observations response.
 * @property key The view data key
 * @property response The pollen observations data
 */
@JsonClass(generateAdapter = true)
data class PollenObservationsViewData (
    override val key: String,
    val response: PollenObservationsInstanceData
): ViewData
