/*
 * Pairs a view data key with the astronomy response it carries, with a Moshi-generated adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AstronomyViewData(
    override val key: String,
    val response: AstronomyInstanceData
): ViewData
