package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Keyed wrapper around a [CurrentObservationsInstanceData] response.
 */
@JsonClass(generateAdapter = true)
public data class CurrentObservationsViewData(
    override val key: String,
    val response: CurrentObservationsInstanceData,
) : ViewData
